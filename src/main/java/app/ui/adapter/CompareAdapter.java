package app.ui.adapter;

import app.util.AppUtils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership comparison table of the member page. Each row of dataList is content, then the
 * premium value when showPremiumColumn is set, then SVIP and VIP. The SVIP column is highlighted
 * while the SVIP tab is shown.
 */
public class CompareAdapter extends PanelAdapter {

    public List<List<String>> dataList = new ArrayList<>();
    public final boolean showPremiumColumn;
    public boolean svipSelected;

    public CompareAdapter(boolean showPremiumColumn) {
        this.showPremiumColumn = showPremiumColumn;
    }

    public void setSvipSelected(boolean svipSelected) {
        this.svipSelected = svipSelected;
    }

    public int getSvipColumn() {
        return showPremiumColumn ? 2 : 1;
    }

    @Override
    public int getRowCount() {
        return dataList.size();
    }

    @Override
    public int getColumnCount() {
        return showPremiumColumn ? 4 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(dataList.get(row).get(column));
        // Rows are 52 dp high; the content column is wider than the value columns.
        cell.setLayoutParams(new ViewGroup.LayoutParams(AppUtils.dpToPx(column == 0 ? 110 : 72), AppUtils.dpToPx(52)));
        boolean highlighted = svipSelected && column == getSvipColumn();
        cell.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
        cell.setBackgroundColor(highlighted ? Color.parseColor("#33FFC46B") : Color.TRANSPARENT);
    }
}
