/*
 * Collects feedback text and offers it as a plain-text ACTION_SEND intent wrapped in a chooser.
 * The user's chosen app does the sending, and the app itself sends nothing.
 */
package com.talvebex.audioconverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.utils.getWindows;

/**
 * Feedback: the typed text is handed to the device's apps to send.
 */
public class yjfk extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_yjfk);
        ((TextView) findViewById(R.id.title_name)).setText("意见反馈");
        // Read only when send is clicked, so the text sent is whatever is typed at that moment,
        // even if it is empty.
        final EditText edt = findViewById(R.id.yjfk_edt);
        findViewById(R.id.fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.yjfk_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, edt.getText().toString());
                // The chooser lets the user pick an app each time, and no result comes back to
                // this screen.
                startActivity(Intent.createChooser(intent, "意见反馈"));
            }
        });
    }
}
