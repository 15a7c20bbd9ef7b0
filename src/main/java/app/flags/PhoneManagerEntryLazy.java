package app.flags;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneManagerEntryLazy extends Lambda<Pair<? extends String, ? extends String>>
        implements Function0<Pair<? extends String, ? extends String>> {
    public static final PhoneManagerEntryLazy INSTANCE = new PhoneManagerEntryLazy();

    public PhoneManagerEntryLazy() {
        super(0);
    }

    /**
     * Every caller of getPhoneManagerEntry receives this same cached Pair, fetched once from the chosen
     * flag source.
     */
    @Override // Function0
    public final Pair<String, String> invoke() {
        return FeatureFlags.flagsOf(FeatureFlags.INSTANCE).getPhoneManagerEntry();
    }
}
