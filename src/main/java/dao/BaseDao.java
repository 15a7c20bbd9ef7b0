package dao;

import java.util.List;

/**
 * Batch writes shared by the Room DAOs; each returns what Room reports (row ids, or the count of
 * rows changed).
 */
public interface BaseDao<T> {
    List<Long> insertAll(List<? extends T> list);

    int deleteAll(List<? extends T> list);

    int updateAll(List<? extends T> list);
}
