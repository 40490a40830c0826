// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input): a text box, a send button and the extra actions.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {

    private final EditText input;
    private final LinearLayout actions;

    public InputLayout(ChatLayout chatLayout) {
        super(chatLayout.getContext());
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(getContext());
        input = new EditText(getContext());
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = input.getText().toString();
                if (text.trim().isEmpty()) {
                    return;
                }
                chatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                input.setText("");
            }
        });
        row.addView(send);
        addView(row);
        actions = new LinearLayout(getContext());
        addView(actions);
    }

    /** This stand-in offers no file action, so there is nothing to hide. */
    public void disableSendFileAction(boolean disable) {
    }

    /** This stand-in offers no video recording action, so there is nothing to hide. */
    public void disableVideoRecordAction(boolean disable) {
    }

    /**
     * Each action goes into a row that always shows under the text box, while TUIKit puts them in
     * a panel opened by its more button.
     */
    public void addAction(InputMoreActionUnit unit) {
        TextView action = new TextView(getContext());
        action.setText(unit.getTitleId());
        action.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
        action.setPadding(24, 16, 24, 16);
        action.setOnClickListener(unit.getOnClickListener());
        actions.addView(action);
    }
}
