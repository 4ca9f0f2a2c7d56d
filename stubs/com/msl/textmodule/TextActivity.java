// A small working replacement for the text module's TextActivity, written from this project's
// calls: edits the "text" of the bundle it is opened with; OK returns the bundle with the new text
// as RESULT_OK, Back cancels. It builds its own screen.
package com.msl.textmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText editText = new EditText(this);
        editText.setText(bundle.getString("text", ""));
        layout.addView(editText);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                bundle.putString("text", editText.getText().toString());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        layout.addView(ok);
        Button back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            { onBackPressed(); }
        });
        layout.addView(back);
        setContentView(layout);
    }
}
