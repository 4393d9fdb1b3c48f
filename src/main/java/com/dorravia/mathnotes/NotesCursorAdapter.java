package com.dorravia.mathnotes;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills note list rows from a cursor that must provide the noteText, noteType, _id and noteCreated
 * columns.
 */
public class NotesCursorAdapter extends CursorAdapter {

    Date date;
    private SimpleDateFormat mFormatMonth;
    private SimpleDateFormat mFormatYear;
    private SimpleDateFormat mFormatDay;

    public NotesCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    // The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.note_list_item, parent, false);
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Find fields to populate in inflated template
        // Extract properties from cursor
        String noteText = cursor.getString(cursor.getColumnIndex("noteText"));
        String noteType = cursor.getString(cursor.getColumnIndex("noteType"));
        String noteId = cursor.getString(cursor.getColumnIndex("_id"));
        String noteCreated = cursor.getString(cursor.getColumnIndex("noteCreated"));
        // Populate fields with extracted properties

        int pos = noteText.indexOf('\n');
        // The preview shows only the first line, so "a\nb" becomes "a ...". noteText must not be
        // null.
        if (pos != -1) {
            noteText = noteText.substring(0, pos) + " ...";
        }

        final TextView tv = (TextView) view.findViewById(R.id.tvNote);
        final TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        final ImageView img = (ImageView) view.findViewById(R.id.imageDocIcon);
        // noteCreated holds milliseconds since the epoch, shown in the 24-hour form.
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        String dateString = simpleDateFormat.format(new Date(Long.parseLong(noteCreated)));

        // A null type leaves the recycled views unchanged, so they keep whatever the row showed
        // before.
        if (noteType != null){
            tv.setText(noteText);
            tvDate.setText(dateString);
            // Type names are matched case-sensitively; any other type gets the generic document
            // icon.
            if (noteType.equals("Matrix")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.m));
            }
            else if (noteType.equals("Polynomial")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.p));
            }
            else if (noteType.equals("Fraction")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.f));
            }
            else if (noteType.equals("Complex")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.c));
            }
            else{
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_document));
            }
        }
    }


}
