/*
 * Renders an HTML string, passed as the "content" argument, in a TextView, with HtmlImageGetter
 * supplying the images for img tags.
 */
package com.norrotec.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseFragment;
import com.norrotec.app.utils.HtmlImageGetter;

public class JTextFragment extends BaseFragment {

    @BindView(R.id.tv)
    TextView tv;
    private String content;

    public static JTextFragment newInstance(String content) {
        JTextFragment fragment = new JTextFragment();
        Bundle args = new Bundle();
        args.putString("content",content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // Reads content, so initArguments must have filled it first; no tag handler is given, so
        // Html ignores tags it does not support.
        tv.setText(Html.fromHtml(content, new HtmlImageGetter(tv, activity), null));
    }

    @Override
    protected void initArguments(Bundle arguments) {
        content = arguments.getString("content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public Handler setHandler() {
        // No messages are handled here, so this fragment supplies no handler.
        return null;
    }
}
