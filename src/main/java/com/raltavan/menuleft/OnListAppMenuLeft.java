/*
 * An interface with two callbacks: one that takes a store name and one that takes a tapped
 * MoreApp.
 */
package com.raltavan.menuleft;

import com.bazooka.networklibs.core.model.MoreApp;

public interface OnListAppMenuLeft {
    void OnNameStoreChange(String nameStore);

    void onClickDownload(MoreApp item);
}
