/*
 * Dialog with a title, a message and a text field that reports back through
 * EditTextConfirmListener. newInstance stores the title and message in the fragment arguments.
 * onCreateView inflates the layout, binds the views and fills them from those arguments and the
 * message field. Any dismissal calls cancel on the listener when one is set, before the base class
 * handles the dismissal.
 */
package com.selvenia.file.manager.ui.storage.edtDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.file.manager.R;

import app.ui.ads.BaseDialogFragment;

public class EditextDialog extends BaseDialogFragment {

    /**
     * title and content are overwritten from the arguments when the view is built. message is
     * never taken from arguments; it prefills the text field only if it is set before that point.
     */
    public String title = "";
    public String content = "";
    public String message = "";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_mess)
    public TextView tvMess;
    @BindView(R.id.edt_message)
    public EditText edtMessage;
    public EditextDialog.EditTextConfirmListener listener;

    /**
     * Fragment arguments survive recreation, unlike fields, so title and content are kept there
     * under the two keys read back in onCreateView and initViews.
     */
    public static EditextDialog newInstance(String title, String content) {
        EditextDialog newfragment = new EditextDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title.key", title);
        bundle.putString("content.key", content);
        newfragment.setArguments(bundle);
        return newfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_editext, container, false);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        title = getArguments().getString("title.key");
        content = getArguments().getString("content.key");

        tvTitle.setText(title);
        tvMess.setText(content);
        edtMessage.setText(message);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        EditextDialog.EditTextConfirmListener editTextConfirmListener = this.listener;
        if (editTextConfirmListener != null) {
            editTextConfirmListener.cancel();
        }
        super.onDismiss(dialogInterface);
    }

    public void showDialog(FragmentManager manager) {
        // Every instance is shown under this tag, whatever title it carries.
        super.show(manager, "NewFolderDialog");
    }

    public interface EditTextConfirmListener {
        void cancel();

        void onSubmit(String str);
    }

    @Override
    public void initViews(View rootView) {
        title = getArguments().getString("title.key");
        content = getArguments().getString("content.key");

        tvTitle.setText(title);
        tvMess.setText(content);
        edtMessage.setText(message);
    }
}
