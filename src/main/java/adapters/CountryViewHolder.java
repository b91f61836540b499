/*
 * Holds a country row's three views, looked up once by id when the holder is created, so binding
 * code sets them directly without searching the layout each time.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.a2_melvatec.R;

/** One country row of the picker: flag, name and calling code. */
public class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView codeView;

    /**
     * itemView must contain iv_flag, tv_name and tv_code; a missing id leaves that field null.
     */
    public CountryViewHolder(View itemView) {
        super(itemView);
        flagView = itemView.findViewById(R.id.iv_flag);
        nameView = itemView.findViewById(R.id.tv_name);
        codeView = itemView.findViewById(R.id.tv_code);
    }
}
