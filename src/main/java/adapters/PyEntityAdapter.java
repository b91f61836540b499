package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.a2_melvatec.core.bean.pickcountry.PyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A list of entities sorted by their pinyin (or name), with a header row before each first letter.
 * Letters outside A-Z go under "#", at the end. getPositionForSection finds a letter's header row.
 */
public abstract class PyEntityAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;

    /** Header rows and entities, in display order. */
    public final List<PyEntity> entities = new ArrayList<>();

    public PyEntityAdapter(List<? extends PyEntity> data) {
        setData(data);
    }

    /** Replaces the rows with data, sorted and grouped by letter. */
    public void setData(List<? extends PyEntity> data) {
        entities.clear();
        List<PyEntity> sorted = new ArrayList<>();
        if (data != null) {
            sorted.addAll(data);
        }
        Collections.sort(sorted, (a, b) -> {
            String la = letterOf(a), lb = letterOf(b);
            if (!la.equals(lb)) {
                if ("#".equals(la)) return 1;
                if ("#".equals(lb)) return -1;
                return la.compareTo(lb);
            }
            return a.getPinyin().compareToIgnoreCase(b.getPinyin());
        });
        String last = null;
        for (PyEntity entity : sorted) {
            String letter = letterOf(entity);
            if (!letter.equals(last)) {
                entities.add(new HeaderEntity(letter));
                last = letter;
            }
            entities.add(entity);
        }
        notifyDataSetChanged();
    }

    /** The first letter of the entity's pinyin in upper case, or "#" when it is not A-Z. */
    public static String letterOf(PyEntity entity) {
        String pinyin = entity.getPinyin();
        if (pinyin.isEmpty()) return "#";
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** Position of the header row of the letter (any case), or -1 when no entity starts with it. */
    public int getPositionForSection(String letter) {
        for (int i = 0; i < entities.size(); i++) {
            PyEntity entity = entities.get(i);
            if (entity instanceof HeaderEntity && ((HeaderEntity) entity).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return entities.get(position) instanceof HeaderEntity ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType)
                : onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        PyEntity entity = entities.get(position);
        if (entity instanceof HeaderEntity) {
            onBindHeaderViewHolder(holder, (HeaderEntity) entity, position);
        } else {
            onBindContentViewHolder(holder, entity, position);
        }
    }

    public abstract VH onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract VH onCreateContentViewHolder(ViewGroup parent, int contentType);

    public abstract void onBindHeaderViewHolder(VH holder, HeaderEntity entity, int position);

    public abstract void onBindContentViewHolder(VH holder, PyEntity entity, int position);

    /** The header row of one letter. */
    public static class HeaderEntity implements PyEntity {
        public final String letter;

        public HeaderEntity(String letter) {
            this.letter = letter;
        }

        @NonNull
        @Override
        public String getPinyin() {
            return letter.toLowerCase(Locale.ROOT);
        }
    }
}
