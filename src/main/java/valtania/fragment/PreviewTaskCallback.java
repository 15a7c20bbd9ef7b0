/*
 * Decompression dialog callback used by CompressPreviewViewModel.startDecompress. Whatever the
 * result, finishing returns the view model to mode 1, which leaves selection mode.
 */
package valtania.fragment;

import com.velvatra.common.base.BaseVMActivity;

import decompress.DecompressDialogTask;

public final class PreviewTaskCallback extends DecompressDialogTask {
    public final CompressPreviewViewModel viewModel;

    @Override
    public void onActionDone(boolean boolResult, Object result) {
        this.viewModel.setSelectionMode(1); // 切换到浏览模式
    }

    public PreviewTaskCallback(BaseVMActivity mActivity, CompressPreviewViewModel viewModel) {
        super(mActivity);
        this.viewModel = viewModel;
    }

}
