/*
 * A dialog that shows the name of one more-app entry, picked by index, with Download and Close
 * buttons. newInstance checks the index against the cached list, which it parses with Gson. It
 * then stores the index in the caller's bundle, which becomes the arguments. onCreateView passes
 * those arguments to a MoreAppLoader and, once the list arrives, fills in the name and wires up
 * Download. Download opens the store page and tells the listener, but the dialog stays open.
 */
package com.raltavan.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.ListMoreApp;
import com.bazooka.networklibs.core.model.MoreApp;
import com.google.gson.Gson;
import com.raltavan.R;
import com.raltavan.menuleft.MenuLeft;

import java.util.List;

import mylibsutil.util.ExtraUtils;

/**
 * One app of the more-app list, the one at the given index, with Download and Close.
 */
public class MoreAppFullBannerDialog extends DialogFragment {
    /**
     * Argument key for the index. It shares the bundle with the loader keys the caller may have
     * put there.
     */
    private static final String KEY_INDEX = "KEY_INDEX";
    private OnClickDialog listener;
    /**
     * Stays false until onDismiss runs. Any dismissal sets it: the Close button, back, or a touch
     * outside.
     */
    private boolean isBack = false;

    public interface OnClickDialog {
        void onDownload(String appName, String pkgName);

        void onClose();
    }

    /**
     * Null when the cached list has no app at the index.
     */
    public static MoreAppFullBannerDialog newInstance(int index, Bundle bundle) {
        // The cached JSON is read here only to refuse an index that is out of range. An empty
        // cache gives no dialog at all.
        String json = MenuLeft.getListAppFromCached();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<MoreApp> apps = new Gson().fromJson(json, ListMoreApp.class).getListMoreApp();
        if (apps == null || index >= apps.size()) {
            return null;
        }
        MoreAppFullBannerDialog dialog = new MoreAppFullBannerDialog();
        // The caller's bundle is changed in place and then used as the arguments, so any
        // KEY_RELOAD and DEFAULT_ID it holds reach MoreAppLoader in onCreateView.
        bundle.putInt(KEY_INDEX, index);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnClickDialog listener) {
        this.listener = listener;
    }

    public boolean isBack() {
        return isBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_more_app_full_banner, container, false);
        view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes before the callback, so onClose runs with the dialog already
                // closing.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        new MoreAppLoader(getActivity(), getArguments(), new MoreAppLoader.OnLoaded() {
            @Override
            public void onLoaded(List<MoreApp> apps) {
                int index = getArguments().getInt(KEY_INDEX);
                // This is checked again because the loaded list holds only the apps that are not
                // installed, so it can be shorter than the cached list that newInstance checked.
                // Example: 5 cached apps, 2 of them installed, and index 3 gives a loaded list of
                // 3 entries, so the dialog closes. An empty list, which means the load failed,
                // closes it too. dismissAllowingStateLoss does not throw if the fragment's state
                // was already saved.
                if (index >= apps.size()) {
                    dismissAllowingStateLoss();
                    return;
                }
                final MoreApp app = apps.get(index);
                ((TextView) view.findViewById(R.id.text_full_banner_name)).setText(app.getName());
                view.findViewById(R.id.button_download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExtraUtils.openMarket(getActivity(), app.getPackageName());
                        if (listener != null) {
                            listener.onDownload(app.getName(), app.getPackageName());
                        }
                    }
                });
            }
        }).load();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isBack = true;
    }
}
