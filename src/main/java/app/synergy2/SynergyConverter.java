/*
 * Static converters between the transfer record types of the app and the models and parcelables of
 * one service. Each method returns null for null input. The list methods keep the size and order
 * of the input.
 */
package app.synergy2;

import app.synergy.FileTransferInfo;

import heytapmodel.DisplayState;
import heytapmodel.FileCountModel;
import heytapmodel.FileTransferModel;

import transferinfo.ByteSpan;
import transferinfo.DisplayEvent;
import transferinfo.TransferRecord;

import java.util.ArrayList;
import java.util.List;

import synergy.transfer.FileTransfer;

public class SynergyConverter {

    /**
     * Field mapping: path, name, size and uri carry over directly, the transfer's id becomes the
     * device name, and its sender becomes the MIME type.
     */
    public static List<FileTransferInfo> toHeytapList(List<FileTransfer> fileTransfers) {
        if (fileTransfers == null) {
            return null;
        }
        List<FileTransferInfo> fileTransferInfos = new ArrayList<>();
        for (int index = 0; index < fileTransfers.size(); index++) {
            FileTransferInfo fileTransferInfo = new FileTransferInfo();
            FileTransfer fileTransfer = fileTransfers.get(index);
            fileTransferInfo.setFilePath(fileTransfer.getPath());
            fileTransferInfo.setFileName(fileTransfer.getName());
            fileTransferInfo.setFileSize(fileTransfer.getSize());
            fileTransferInfo.setDeviceName(fileTransfer.getId());
            fileTransferInfo.setUri(fileTransfer.getUri());
            fileTransferInfo.setMimeType(fileTransfer.getSender());
            fileTransferInfos.add(fileTransferInfo);
        }
        return fileTransferInfos;
    }

    public static DisplayEvent toDisplayEvent(DisplayState model) {
        if (model == null) {
            return null;
        }
        // Any state other than these two, including states added later, maps to Unknown.
        if (model == DisplayState.DisplayConnected) {
            return DisplayEvent.DisplayConnected;
        } else if (model == DisplayState.DisplayDisConnected) {
            return DisplayEvent.DisplayDisConnected;
        } else {
            return DisplayEvent.Unknown;
        }
    }

    public static TransferRecord toInfo(FileTransferModel model) {
        if (model == null) {
            return null;
        }
        // The model's device name goes into the record's device id slot, and fromInfo maps it back
        // the same way.
        return new TransferRecord(model.getFilePath(), model.getFileName(), model.getDeviceName(), model.getFileSize(), model.getMimeType(), model.getUri());
    }

    public static ByteSpan toParams(FileCountModel model) {
        if (model == null) {
            return null;
        }
        return new ByteSpan(model.getFileCount(), model.getByteCount());
    }

    public static FileTransferModel fromInfo(TransferRecord info) {
        if (info == null) {
            return null;
        }
        return new FileTransferModel(info.getFilePath(), info.getFileName(), info.getDeviceId(), info.getFileSize(), info.getMimeType(), info.getUri());
    }

    public static List<FileTransferModel> fromInfoList(List<TransferRecord> infos) {
        if (infos == null) {
            return null;
        }
        List<FileTransferModel> models = new ArrayList<>();
        for (int index = 0; index < infos.size(); index++) {
            // A null element becomes a null model, so the output can hold nulls in the same
            // positions.
            models.add(fromInfo(infos.get(index)));
        }
        return models;
    }
}
