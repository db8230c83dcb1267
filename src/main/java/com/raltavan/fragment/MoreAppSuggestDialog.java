/*
 * A dialog that lists the names of apps that are not installed, with Exit and Cancel buttons. Its
 * arguments go to MoreAppLoader, which uses them to choose between cache and server. Tapping a
 * name opens that app's store page and reports it to the listener. None of the three actions
 * dismisses the dialog here, so closing it is up to the listener.
 */
package com.raltavan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bazooka.networklibs.core.model.MoreApp;
import com.raltavan.R;

import java.util.List;

import mylibsutil.util.ExtraUtils;

/**
 * The apps suggested before leaving, with Exit and Cancel.
 */
public class MoreAppSuggestDialog extends DialogFragment {
    /**
     * Called without a null check by all three actions, so setListener must run before the dialog
     * can be tapped.
     */
    private OnClickDialog listener;

    public interface OnClickDialog {
        void onExit();

        void onCancel();

        void onDownload(String appName, String pkgName);
    }

    public static MoreAppSuggestDialog newInstance(Bundle bundle) {
        MoreAppSuggestDialog dialog = new MoreAppSuggestDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnClickDialog listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_more_app_suggest, container, false);
        final ListView listView = view.findViewById(R.id.list_suggest_app);
        view.findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExit();
            }
        });
        view.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        new MoreAppLoader(getActivity(), getArguments(), new MoreAppLoader.OnLoaded() {
            @Override
            public void onLoaded(final List<MoreApp> apps) {
                // Names are added in the same order as apps, so a list position is also an index
                // into apps. An empty list leaves the ListView empty while Exit and Cancel still
                // work.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(listView.getContext(), R.layout.item_menu_list_app, R.id.text_name_app);
                for (MoreApp app : apps) {
                    adapter.add(app.getName());
                }
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // apps is the final list captured from onLoaded, not a copy kept by the
                        // adapter.
                        MoreApp app = apps.get(position);
                        ExtraUtils.openMarket(getActivity(), app.getPackageName());
                        listener.onDownload(app.getName(), app.getPackageName());
                    }
                });
            }
        }).load();
        return view;
    }
}
