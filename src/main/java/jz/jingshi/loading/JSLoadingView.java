package jz.jingshi.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import jz.jingshi.R;

/** A modal loading dialog: a spinner and a message; back dismisses it when cancelable. */
public class JSLoadingView extends Dialog {

    public JSLoadingView(Context context, String message, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_view);
        ((TextView) findViewById(R.id.loadingMessage)).setText(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
