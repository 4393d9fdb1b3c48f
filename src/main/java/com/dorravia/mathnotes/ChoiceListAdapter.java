/*
 * Supplies list rows for a set of string choices: getView reuses the recycled row when one is
 * given, otherwise inflates the layout resource passed to the constructor, then sets the choice
 * text and picks an icon from the row's position.
 */
package com.dorravia.mathnotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ChoiceListAdapter extends ArrayAdapter<String> {
	
	private Context context;
	
    /**
     * Source of each row's text, read by position in getView; it is the same list handed to the
     * ArrayAdapter constructor.
     */
    private List<String> array;
    
    private int selectedIndex;
    
    private int resource;
 
    public ChoiceListAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.array = objects;
        this.resource = resource;
        this.selectedIndex = -1;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflating only when convertView is null lets the list recycle rows; attachToRoot is
        // false because the list view adds the row to itself.
        if(row == null) {
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(resource, parent, false);
        }
        String choice = array.get(position);
        
        TextView tvChoice = (TextView) row.findViewById(R.id.textView1);
        ImageView img = (ImageView) row.findViewById(R.id.imageListOperation);
        
        tvChoice.setText(choice);
        
        // Icone selon la position dans la liste
        switch (position) {
        case 0:img.setImageDrawable(context.getResources().getDrawable(R.drawable.m));
                break;
        case 1:img.setImageDrawable(context.getResources().getDrawable(R.drawable.c));
                break;
        case 2:img.setImageDrawable(context.getResources().getDrawable(R.drawable.p));
                break;
        case 3:img.setImageDrawable(context.getResources().getDrawable(R.drawable.f));
                break;
        // Positions 0 to 3 each have their own drawable; position 4 or any later one falls back to
        // ic_document.
        default:img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_document));
                break;
        }
        return row;
    }
 
}
