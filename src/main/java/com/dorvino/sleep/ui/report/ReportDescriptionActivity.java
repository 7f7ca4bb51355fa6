/*
 * Shows the detail page for one sleep report item. start packs a ReportDetailBean into the
 * launching Intent, and initView reads it back and colors the value views with the bean's state
 * color. initView then switches on the bean's type to set the title and fill one of two layouts:
 * the hours-and-minutes layout for type 0, or the single-value layout for types 1 to 11. The shown
 * value comes from getTime, which strips the item's label and unit words from the bean's text and
 * splits it at the hour marker. initData is empty, so all display work happens in initView.
 */
package com.dorvino.sleep.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.databinding.ActivityReportDescriptionBinding;
import com.dorvino.sleep.ui.share.ShareViewModel;
import com.lk.baselibrary.base.BaseVMActivity;

/**
 * No method in this class calls the ShareViewModel type argument.
 */
public class ReportDescriptionActivity extends BaseVMActivity<ActivityReportDescriptionBinding, ShareViewModel> {
    /**
     * Set once in initView from the Intent extra and read only within that method.
     */
    private ReportDetailBean reportDetailBean;
    @Override
    public void initView() {
        // The key "data" must match the key used in start. A launch without this extra yields
        // null, and the next line then throws.
        reportDetailBean = (ReportDetailBean) getIntent().getSerializableExtra("data");
        binding.tvReferenceValue.setText(reportDetailBean.getReferenceValue());
        // Colors are applied before the switch, so the views of both layouts get the state color
        // whichever layout ends up visible.
        setLayoutTextColor(reportDetailBean.getStateColor());
        String[] watchTime;
        // A type outside 0 to 11 matches no case. The title and value views are then left unset,
        // although the reference value and colors have already been applied.
        switch (reportDetailBean.getType()) {
            case 0:
                titlebarView.setTitle("夜间睡眠");
                watchTime = getTime(reportDetailBean.getTitle(), "夜间睡眠");
                setLayoutVB(true);
                // Index 0 holds the hours and index 1 the minutes. The split yields an index 1
                // only when the text contains the hour word.
                binding.tvHour.setText(watchTime[0]);
                binding.tvSecond.setText(watchTime[1]);
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));

                break;

            case 1:
                titlebarView.setTitle("深睡比例");
                watchTime = getTime(reportDetailBean.getTitle(), "深睡比例");
                setLayoutVB(false);
                // getTime removed the percent sign, so it is appended again here for display.
                binding.tvContent.setText(watchTime[0] + "%");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));

                break;
            case 2:
                titlebarView.setTitle("浅睡比例");
                watchTime = getTime(reportDetailBean.getTitle(), "浅睡比例");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0] + "%");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 3:
                titlebarView.setTitle("快速动眼比例");
                watchTime = getTime(reportDetailBean.getTitle(), "快速动眼比例");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0] + "%");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 4:
                titlebarView.setTitle("深睡连续性");
                watchTime = getTime(reportDetailBean.getTitle(), "深睡连续性");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                // getTime stripped the unit, so each case sets its own unit text. Cases that set
                // no unit leave tvUnit unchanged.
                binding.tvUnit.setText("分");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 5:
                titlebarView.setTitle("清醒次数");
                watchTime = getTime(reportDetailBean.getTitle(), "清醒次数");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvUnit.setText("次");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 6:
                titlebarView.setTitle("呼吸质量");
                watchTime = getTime(reportDetailBean.getTitle(), "呼吸质量");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvUnit.setText("分");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 7:
                titlebarView.setTitle("入睡规律性");
                watchTime = getTime(reportDetailBean.getTitle(), "入睡规律性");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvUnit.setText("分");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 8:
                titlebarView.setTitle("入睡时间");
                watchTime = getTime(reportDetailBean.getTitle(), "入睡时间");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 9:
                titlebarView.setTitle("起床规律性");
                watchTime = getTime(reportDetailBean.getTitle(), "起床规律性");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvUnit.setText("分");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 10:
                titlebarView.setTitle("起床时间");
                watchTime = getTime(reportDetailBean.getTitle(), "起床时间");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));
                break;
            case 11:
                titlebarView.setTitle("零星小睡");

                // Unlike the other cases, this one parses the bean's state text rather than its
                // title.
                watchTime = getTime(reportDetailBean.getState(), "零星小睡");
                setLayoutVB(false);
                binding.tvContent.setText(watchTime[0]);
                binding.tvUnit.setText("分钟");
                binding.tvDescripion.setText(getResources().getString(R.string.text_yjsm_desc));

                break;
        }

    }

    private void setLayoutVB(boolean visibility) {
        // The two layouts are mutually exclusive. true shows the hour/minute layout, and false
        // shows the single-value layout.
        binding.layoutItem1.setVisibility(visibility ? View.VISIBLE : View.GONE);
        binding.layoutItem2.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    private void setLayoutTextColor(int color) {
        // color is treated as a color resource id and resolved through Resources. The same
        // resolved color is applied to every value view.
        binding.tvContent.setTextColor(getResources().getColor(color));
        binding.tvMM.setTextColor(getResources().getColor(color));
        binding.tvSecond.setTextColor(getResources().getColor(color));
        binding.tvHH.setTextColor(getResources().getColor(color));
        binding.tvHour.setTextColor(getResources().getColor(color));
    }


    // Strips the label, the "平均" and "%" of week and month rows, and units; hours become a "-" separator between hours and minutes
    private String[] getTime(String data, String oldChar) {
        // Order matters here. "分钟" is removed before "分" so no stray character remains, and "小时"
        // becomes "-" before the split. For example, "7小时30分钟" becomes "7-30" and then ["7","30"],
        // while "85分" gives ["85"]. trim runs before split, so surrounding spaces do not end up in
        // the parts.
        String[] watchTime = data.replace(oldChar, "").replace("平均", "").replace("%", "").replace("小时", "-").replace("得分", "").replace("次", "").replace("分钟", "").replace("分", "").trim().split("-");
        return watchTime;
    }

    @Override
    public void initData() {

    }

    public static void start(Activity context, ReportDetailBean reportDetailBean) {
        Intent intent = new Intent(context, ReportDescriptionActivity.class);
        // The bean travels as a Serializable extra under the key initView reads.
        intent.putExtra("data", reportDetailBean);
        // Passing null as the options bundle starts the activity without custom transition
        // options.
        ActivityCompat.startActivity(context, intent, null);
    }
}
