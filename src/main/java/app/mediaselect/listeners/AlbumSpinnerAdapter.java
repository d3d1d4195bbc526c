/*
 * A string ArrayAdapter for the album spinner whose drop-down rows switch visibility by position;
 * the activity argument is accepted but not stored.
 */
package app.mediaselect.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvenia.file.manager.ui.media.selectMedia.MediaSecondActivity;

import java.util.List;

public class AlbumSpinnerAdapter extends ArrayAdapter<String> {
    public AlbumSpinnerAdapter(MediaSecondActivity activity, Context context, int resource, List<String> list) {
        super(context, resource, list);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass may hand back a reused convertView, so visibility is set in both branches
        // and a recycled row never keeps the state of an earlier position.
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;
        if (position == -1) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
