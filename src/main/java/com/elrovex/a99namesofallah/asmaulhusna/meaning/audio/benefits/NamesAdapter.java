/*
 * Supplies list rows that show the romanized and the Arabic form of each NamesData entry. Rows are
 * recycled through a ViewHolder kept in each view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NamesAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<NamesData> list;

    public NamesAdapter(Context context, ArrayList<NamesData> list) {
        mContext=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the list order.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
      ViewHolder holder;
        // A null view means no recycled row is available. Inflate name_row and cache its two
        // TextViews. Otherwise reuse the holder saved in the tag.
        if(view==null){
            holder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.name_row,null);
            holder.tvPronounce=view.findViewById(R.id.tvPronounce);
            holder.tvArabic=view.findViewById(R.id.tvArabic);
            view.setTag(holder);
        }else {
            holder=(ViewHolder) view.getTag();
        }
     // Both typefaces are loaded from assets on every call, whether the row is new or recycled.
     Typeface arabic = Typeface.createFromAsset(mContext.getAssets(), "fonts/trado.ttf");
        Typeface english = Typeface.createFromAsset(mContext.getAssets(), "fonts/sylfaen.ttf");
        // trim() makes a null romanized or Arabic name throw here.
        holder.tvPronounce.setText(list.get(position).getRomanName().trim());
        holder.tvPronounce.setTypeface(english);
        holder.tvArabic.setTypeface(arabic);
        holder.tvArabic.setText(list.get(position).getArabicName().trim());

        return view;
    }

    /**
     * Cached views for one row. They are valid only for the view whose tag holds this holder.
     */
    class ViewHolder{
        TextView tvPronounce,tvArabic;
    }
}
