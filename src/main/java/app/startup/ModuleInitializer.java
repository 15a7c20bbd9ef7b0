/*
 * Runs startup registration by calling register on each of twenty-one registrar classes in one
 * fixed sequence, keeping no state and returning nothing. The calls are plain synchronous static
 * calls, so if one throws, initAll stops there and every registrar after it goes unregistered.
 */
package app.startup;

import app.registry.CategoryFavoriteRegistrar;
import app.registry.GlobalSearchRegistrar;
import app.registry.OapsRegistrar;
import app.registry.CategoryApkRegistrar;
import app.registry.FileChooseRegistrar;
import app.registry.SettingRegistrar;
import app.registry.SuperAppRegistrar;
import app.registry.FileOperateRegistrar;
import app.registry.PcConnectRegistrar;
import app.registry.CommonRegistrar;
import app.registry.NameComponentEncryptFactorRegistrar;
import app.registry.CategoryAlbumRegistrar;
import app.registry.MainRegistrar;
import app.registry.CategoryAlbumSetRegistrar;
import app.registry.CategoryDocumentRegistrar;
import app.registry.CategoryAudioVideoRegistrar;
import app.registry.CompressPreviewRegistrar;
import app.registry.FileBrowserRegistrar;
import app.registry.ProviderRegistrar;
import app.registry.CompressRegistrar;
import app.registry.RecycleBinRegistrar;

public class ModuleInitializer {

    public static void initAll() {
        // CommonRegistrar runs first; any registrar that relies on another's registrations must
        // stay below it in this list.
        CommonRegistrar.register();
        CategoryApkRegistrar.register();
        CategoryFavoriteRegistrar.register();
        NameComponentEncryptFactorRegistrar.register();
        CompressPreviewRegistrar.register();
        MainRegistrar.register();
        ProviderRegistrar.register();
        PcConnectRegistrar.register();
        CategoryAlbumRegistrar.register();
        CategoryAudioVideoRegistrar.register();
        FileBrowserRegistrar.register();
        FileOperateRegistrar.register();
        SettingRegistrar.register();
        FileChooseRegistrar.register();
        OapsRegistrar.register();
        GlobalSearchRegistrar.register();
        SuperAppRegistrar.register();
        RecycleBinRegistrar.register();
        CategoryAlbumSetRegistrar.register();
        CompressRegistrar.register();
        CategoryDocumentRegistrar.register();
    }

}
