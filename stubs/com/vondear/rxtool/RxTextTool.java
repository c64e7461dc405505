// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /** Each setter styles the text last given to getBuilder or append. */
    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private CharSequence part;
        private Integer foregroundColor;
        private ClickableSpan clickSpan;

        private Builder(CharSequence part) {
            this.part = part;
        }

        public Builder append(CharSequence part) {
            flush();
            this.part = part;
            return this;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public void into(TextView textView) {
            flush();
            textView.setText(text);
        }

        private void flush() {
            int start = text.length();
            text.append(part);
            if (foregroundColor != null) text.setSpan(new ForegroundColorSpan(foregroundColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (clickSpan != null) text.setSpan(clickSpan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            part = "";
            foregroundColor = null;
            clickSpan = null;
        }
    }
}
