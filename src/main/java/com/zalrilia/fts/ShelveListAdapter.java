/*
 * Binds a list of FileModel to shelve_row rows. Each row shows the file number and subject, and a
 * tap passes the row's position and file to the listener. The list reference is stored as given,
 * so the adapter must be notified of any change the caller makes to it.
 */
package com.zalrilia.fts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.fts.Api.Models.FileModel;

import java.util.List;

/**
 * Lists the files on a shelf, one row each with the file's number and subject. A tapped row goes
 * to the listener.
 */
public class ShelveListAdapter extends RecyclerView.Adapter<ShelveListAdapter.ViewHolder> {

    /**
     * Gets the tapped row's position at the time of the tap, together with the file bound to that
     * row.
     */
    public interface ShelveListAdapterListener {
        void onItemClicked(int position, FileModel model);
    }

    /**
     * Must be non-null, since getItemCount reads its size.
     */
    private final List<FileModel> files;
    /**
     * Used to inflate the rows instead of the parent's context.
     */
    private final Context context;
    private final ShelveListAdapterListener listener;

    public ShelveListAdapter(List<FileModel> files, Context context, ShelveListAdapterListener listener) {
        this.files = files;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shelve_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileModel model = files.get(position);
        holder.fileNo.setText(model.getFileNo());
        holder.subject.setText(model.getSubject());
        // model is captured when the row is bound. getAdapterPosition gives the row's position at
        // tap time, which can be -1 (NO_POSITION) while the list is changing.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(holder.getAdapterPosition(), model));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Looks up both text views once per row, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView fileNo, subject;

        ViewHolder(View view) {
            super(view);
            fileNo = view.findViewById(R.id.fileNo);
            subject = view.findViewById(R.id.subject);
        }
    }
}
