/*
 * Supplies list rows for logResponse items. getView inflates row_item only when no recycled row is
 * offered, keeps the row's child views in a ViewHolder stored as the row's tag, and plays an entry
 * animation. The animation's direction depends on whether the list is moving forward or back,
 * tracked through the last shown position that all getView calls share.
 */
package com.zalrilia.fts.Api.Models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.fts.R;

import java.util.ArrayList;

public class MultiColumnAdapter extends ArrayAdapter<logResponse> implements View.OnClickListener{

    private ArrayList<logResponse> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView Date;
        TextView info;
        TextView Status;
        LinearLayout stLay,infLay;
    }

    public MultiColumnAdapter(ArrayList<logResponse> data, Context context) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // Expects the clicked view's tag to hold its row position as an Integer; a null or
        // non-Integer tag throws here.
        int position=(Integer) v.getTag();
        logResponse logResponse= getItem(position);

    }

    /**
     * Starts at -1 so the first row drawn, position 0, counts as moving forward.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        logResponse logResponse = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // With no recycled row the layout is inflated and its children looked up once; a recycled
        // row gets its cached holder back from the tag instead.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.Date = convertView.findViewById(R.id.Date);
            viewHolder.info = convertView.findViewById(R.id.TInformation);
            viewHolder.Status = convertView.findViewById(R.id.tstatus);
            viewHolder.stLay = convertView.findViewById(R.id.stLay);
            viewHolder.infLay = convertView.findViewById(R.id.infLay);
            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // Example: after row 5 was drawn, row 6 slides up from the bottom and row 4 slides down
        // from the top; drawing row 5 again also uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;
        // Return the completed view to render on screen
        return convertView;
    }
}
