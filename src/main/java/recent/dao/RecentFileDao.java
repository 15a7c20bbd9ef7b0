/*
 * Data access for RecentFilesEntity rows, plus a lookup between two long bounds.
 */
package recent.dao;

import app.recent2.RecentFilesEntity;

import dao.BaseDao;

import java.util.List;

public interface RecentFileDao extends BaseDao<RecentFilesEntity> {
    List<RecentFilesEntity> getRecentBetween(long startSeconds, long endSeconds);
}
