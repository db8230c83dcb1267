/*
 * A fragment that fills a horizontal row with one item per app that is not installed. It uses
 * MoreAppLoader with no bundle, so the cache is used when there is one and the server is asked
 * otherwise. Colours set before the view exists are kept in nullable fields and applied in
 * onCreateView; null means the layout's own colour stays. Filling the row ends with exactly one
 * handler call, either doWork or onLoadFailed.
 */
package com.raltavan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bazooka.networklibs.core.model.MoreApp;
import com.raltavan.R;

import java.util.List;

import mylibsutil.myinterface.IHandlerExtra;
import mylibsutil.util.ExtraUtils;

/**
 * A titled row of more apps; a tap opens the app's store page. The handler's doWork runs once the
 * row is filled, onLoadFailed when nothing could be loaded.
 */
public class MoreAppHorizontalFragment extends Fragment {
    /**
     * Set only through newInstance, not through the arguments. When it is null, loading still
     * fills the row but reports nothing.
     */
    private IHandlerExtra handler;
    private TextView mTextMoreFrame;
    private View mRoot;
    /**
     * Read only while the items are built, so a colour set after loading does not change rows
     * already shown.
     */
    private Integer color;
    private Integer backgroundColor;

    public static MoreAppHorizontalFragment newInstance(IHandlerExtra handler) {
        MoreAppHorizontalFragment fragment = new MoreAppHorizontalFragment();
        fragment.handler = handler;
        return fragment;
    }

    /** The colour of the app names. */
    public void setColor(int color) {
        this.color = color;
    }

    public void setBackgroundColor(int backgroundColor) {
        // Applied at once if the view exists. Otherwise onCreateView applies the stored value.
        this.backgroundColor = backgroundColor;
        if (mRoot != null) {
            mRoot.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public TextView getmTextMoreFrame() {
        return mTextMoreFrame;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_more_app_horizontal, container, false);
        mTextMoreFrame = mRoot.findViewById(R.id.text_more_app);
        if (backgroundColor != null) {
            mRoot.setBackgroundColor(backgroundColor);
        }
        final LinearLayout row = mRoot.findViewById(R.id.layout_more_app_row);
        new MoreAppLoader(getActivity(), null, new MoreAppLoader.OnLoaded() {
            @Override
            public void onLoaded(List<MoreApp> apps) {
                if (apps.isEmpty()) {
                    if (handler != null) handler.onLoadFailed();
                    return;
                }
                for (final MoreApp app : apps) {
                    // attachToRoot is false so that each item gets the row's layout params.
                    // addView below then attaches it.
                    View item = inflater.inflate(R.layout.item_menu_list_app, row, false);
                    TextView name = item.findViewById(R.id.text_name_app);
                    name.setText(app.getName());
                    if (color != null) {
                        name.setTextColor(color);
                    }
                    // Each listener captures its own app, so a tap opens the page of the app shown
                    // in that item.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExtraUtils.openMarket(getActivity(), app.getPackageName());
                        }
                    });
                    row.addView(item);
                }
                if (handler != null) handler.doWork();
            }
        }).load();
        return mRoot;
    }
}
