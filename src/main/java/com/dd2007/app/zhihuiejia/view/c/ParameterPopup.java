/*
 * Shows product parameters given as an HTML string in a WebView inside a full-screen popup. The
 * close icon, the closeButton view and the rl_bg view each dismiss it.
 */
package com.dd2007.app.zhihuiejia.view.c;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;

/*
    商品参数弹框
 */
public class ParameterPopup extends BasePopup {
    /**
     * HTML markup that initViews renders as it is.
     */
    private String text;

    public ParameterPopup(Context context, String text) {
        super(context);
        this.text = text;
        // text must be assigned before initViews, because the WebView loads it there.
        initViews();
    }

    public void initViews() {
        super.inflateLayout(R.layout.layout_popup_parameter);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.closeImage);
        TextView accountDelete = (TextView) contentView.findViewById(R.id.closeButton);
        WebView webView = contentView.findViewById(R.id.parameterView);
        // With a null base URL the WebView uses about:blank as the base. The string is rendered as
        // UTF-8 HTML.
        webView.loadDataWithBaseURL(null,text,"text/html","UTF-8",null);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This button only dismisses the popup.
        accountDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View rl_bg = contentView.findViewById(R.id.rl_bg);
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
