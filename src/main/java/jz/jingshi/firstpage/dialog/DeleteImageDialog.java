/*
 * Builder collects the message, the two button texts and their listeners. create makes a dialog
 * and hands it to build. build is generic, so a subclass builder can fill its own dialog type with
 * the same steps. Each button click passes the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to
 * its listener. Closing the dialog is left to that listener.
 */
package jz.jingshi.firstpage.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import jz.jingshi.R;

/**
 * Confirm dialog (dialog_manager without its list): a message and two buttons, each handing the
 * dialog to its listener, which dismisses it.
 */
public class DeleteImageDialog extends JSAlertDialog {

    DeleteImageDialog(Context context) {
        super(context, R.layout.dialog_manager);
    }

    public static class Builder {
        /**
         * Package-visible so a subclass builder can create its own dialog with the same context.
         */
        final Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DeleteImageDialog create() {
            return build(new DeleteImageDialog(context));
        }

        /** Creates the dialog's views and fills in the message and the buttons. */
        <D extends DeleteImageDialog> D build(D dialog) {
            // Must come first: the lookups below need the dialog's views to exist.
            dialog.create();
            ((TextView) dialog.findViewById(R.id.message)).setText(message);
            // Set both listeners before create(), because each click calls its listener without a
            // null check.
            button(dialog, R.id.sure, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.cancel, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void button(final DeleteImageDialog dialog, int id, String text,
                                   final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which tells the two buttons apart, so one listener object can serve both.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
