/*
 * Base activity that creates a file-encryption controller in onCreate, after the base class has
 * run, through the controller factory. Subclasses reach it through getController, which returns
 * null until onCreate has run.
 */
package com.oplus.encrypt;

import android.os.Bundle;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.FileEncryptController;

import encrypt.FileEncryptControllers;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EncryptActivity extends BaseVMActivity {
    public FileEncryptController controller;

    static {
        new CompanionHolder(null);
    }

    public final FileEncryptController getController() {
        return this.controller;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.controller = FileEncryptControllers.Companion.create2(this);
    }

    public static final class CompanionHolder {
        public CompanionHolder() {
        }

        public CompanionHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
