/*
 * Binds MenuItem beans into cards. Each card shows an icon, a title and a subtitle from resource
 * IDs, an optional detail tag coloured per item, and a check marker driven by checked. MenuItem
 * holds mutable fields behind two parallel accessor sets: static getters that take the item, which
 * convert uses, and ordinary instance getters and setters. Tag colour and background start from
 * field defaults that only the eight-argument constructor or the setters change.
 */
package app.ui.adapter;

import com.zx.a2_melvatec.R;
import app.util.AppUtils;

import android.content.Context;

import com.zx.a2_melvatec.ui.main.adapter.viewholder.CardViewHolder;

import java.util.List;

/**
 * Card list of MenuItem entries, all inflated from one layout.
 */
public class MenuAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MenuAdapter.MenuItem, CardViewHolder> {

    public Context context;
    public MenuAdapter(Context context, List<MenuItem> byteDance) {
        // byteDance becomes the adapter's data list, each entry bound with the single menu layout.
        super(R.layout.menu_adapter_00e7, byteDance);
        this.context = context;

    }

    @Override
    public void convert(CardViewHolder helper, MenuItem item) {
        // A MenuItem built with the no-argument constructor and never given IDs holds 0 here.
        // TextView.setText(0) throws Resources.NotFoundException, so titleRes and subtitleRes need
        // real string IDs.
        helper.icon.setImageResource(MenuItem.getIconRes(item));
        helper.title.setText(MenuItem.getTitleRes(item));
        helper.subtitle.setText(MenuItem.getSubtitleRes(item));
        // Only a non-blank detailText shows view 2131298245, and the per-item colour and
        // background are applied only then.
        if (!AppUtils.isBlankOrNull(MenuItem.getDetailText(item))) {
            helper.description.setText(MenuItem.getDetailText(item));
            helper.setVisible(2131298245, true);
            helper.description.setTextColor(context.getColor(MenuItem.getTextColorRes(item)));
            helper.description.setBackgroundResource(MenuItem.getTagBackgroundRes(item));
        } else {
            helper.setVisible(2131298245, false);
        }
        // setSelected lets a state-list drawable on the divider follow the checked flag, while
        // view 2131297037 is shown only for checked items.
        if (item.isChecked()) {
            helper.divider.setSelected(true);
            helper.setVisible(2131297037, true);
        } else {
            helper.divider.setSelected(false);
            helper.setVisible(2131297037, false);
        }

    }

    public static class MenuItem {
        public int iconRes;// 图标资源 ID，使用 int 类型
        public int titleRes;// 标题字符串资源 ID
        public int subtitleRes;// 副标题字符串资源 ID
        public String detailText;//本地解释文字
        /**
         * Default tag colour and background; the six-argument and no-argument constructors keep
         * these values.
         */
        public int textColorRes = 2131099786;
        public int tagBackgroundRes = 2131230971;
        public boolean checked;
        /**
         * Stored and exposed through getTag, but not read by convert.
         */
        public String tag;

        /**
         * Leaves every ID at 0, detailText null (so the tag stays hidden), and checked false.
         */
        public MenuItem() {
        }

        /**
         * The static getters read the same fields as the instance getters below.
         */
        public static int getTextColorRes(MenuItem item) {
            return item.textColorRes;
        }

        public static int getTagBackgroundRes(MenuItem item) {
            return item.tagBackgroundRes;
        }

        public static int getIconRes(MenuItem item) {
            return item.iconRes;
        }

        public static int getTitleRes(MenuItem item) {
            return item.titleRes;
        }

        public static int getSubtitleRes(MenuItem item) {
            return item.subtitleRes;
        }

        public static String getDetailText(MenuItem item) {
            return item.detailText;
        }

        public int getSubtitleRes() {
            return subtitleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTag() {
            return tag;
        }

        public int getTagBackgroundRes() {
            return tagBackgroundRes;
        }

        public int getTextColorRes() {
            return textColorRes;
        }

        public String getDetailText() {
            return detailText;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setSubtitleRes(int subtitleRes) {
            this.subtitleRes = subtitleRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setTagBackgroundRes(int tagBackgroundRes) {
            this.tagBackgroundRes = tagBackgroundRes;
        }

        public void setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
        }

        public void setDetailText(String detailText) {
            this.detailText = detailText;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        // 构造函数
        public MenuItem(int iconRes, int titleRes, int subtitleRes, String detailText, boolean checked, String tag) {
            // Leaves textColorRes and tagBackgroundRes at the field defaults.
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.detailText = detailText;
            this.checked = checked;
            this.tag = tag;
        }

        /**
         * Same as the six-argument constructor, but also replaces the default tag colour and
         * background.
         */
        public MenuItem(int iconRes, int titleRes, int subtitleRes, String detailText, boolean checked, String tag, int textColorRes, int tagBackgroundRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.detailText = detailText;
            this.checked = checked;
            this.tag = tag;
            this.textColorRes = textColorRes;
            this.tagBackgroundRes = tagBackgroundRes;
        }
    }
}
