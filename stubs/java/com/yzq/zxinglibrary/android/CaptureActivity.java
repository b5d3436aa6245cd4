/*
 * Stand-in for yzq zxing's CaptureActivity (com.yzq.zxinglibrary.android; the library isn't on
 * Maven Central). There is no camera scanning here: the screen asks for the code's content, and
 * "确定" hands the typed text back as the "codedContent" result extra (RESULT_OK). Its views are
 * built in code, so it brings no layout of its own.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("扫一扫：输入二维码内容");
        root.addView(title);
        contentView = new EditText(this);
        contentView.setHint("二维码内容");
        root.addView(contentView);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentView.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
                finish();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }
}
