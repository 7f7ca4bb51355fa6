/*
 * Shows a weekly sleep report for one person: a score ring with duration and share texts, a line
 * chart and a custom bar chart, a weather line, and a bubble dialog for switching between people.
 * Report requests go to the view model with the current week's start and end times, and results
 * come back through LiveData observers that redraw the views. The preference key "switch_open_id"
 * holds the relation of the selected person; the role dialog writes it, and the report request,
 * history screen and share screen read it. Observers are registered in initViewObservable before
 * its own report request, so that response reaches them.
 */
package com.dorvino.sleep.ui.report;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.UserVerticalAdapter;
import com.dorvino.sleep.bean.SleepBarChartBean;
import com.dorvino.sleep.databinding.DialogMessageBinding;
import com.dorvino.sleep.databinding.DialogSelectRoleBinding;
import com.dorvino.sleep.databinding.FragmentReportBinding;
import com.dorvino.sleep.dialog.BubbleDialogUtil;
import com.dorvino.sleep.ui.ai.add.DeviceAddActivity;
import com.dorvino.sleep.ui.share.ShareActivity;
import com.dorvino.sleep.utils.GlideUtils;
import com.dorvino.sleep.view.SleepBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMFragment;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportFragment extends BaseVMFragment<FragmentReportBinding, ReportViewModel> {

    /**
     * Y values for the line chart. The chart observer refills this list and initLineChart reads
     * it; an empty list leaves the chart untouched.
     */
    private List<Integer> listLineChart = new ArrayList<>();
    /**
     * Built on the first avatar tap and reused afterwards, together with roleBinding and
     * adapterUser.
     */
    private BubbleDialog roleDialog;
    private DialogSelectRoleBinding roleBinding;
    /**
     * The adapter holds this same instance, so clearing and refilling it and then calling
     * notifyDataSetChanged refreshes the rows without a new adapter.
     */
    private List<PersonInfo> userBeanList = new ArrayList<>();
    private UserVerticalAdapter adapterUser;

    @Override
    public void initView(View view) {
        // Starts on the sleep quality tab: line chart visible, bar chart gone.
        initSelecter(true);
        binding.tvSleepQuality.setOnClickListener(this);
        binding.tvSleepBiologicalClock.setOnClickListener(this);
        binding.relativeLayout.setOnClickListener(this);
        binding.tvLookHistoryData.setOnClickListener(this);
        binding.imgHead.setOnClickListener(this);
        binding.tvTypeNumber.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        // The weather result arrives through the getLiveWeatherState observer below.
        viewModel.initWeather(context);
    }

    /**
     * 展示头像
     */
    public void showNameHead() {
        // With no person info, no picture is loaded and imgHead keeps whatever it already showed.
        if (MyApplication.getPersonInfo() != null) {
            GlideUtils.showCirclePic(getContext(), MyApplication.getPersonInfo().getImageUrl(), binding.imgHead);
        }
    }

    @Override
    public void initViewObservable() {
        // An open response with data fills the views; an open response with null data changes
        // nothing; a closed response only shows its message as a toast.
        viewModel.getReportViewModelState().observe(getViewLifecycleOwner(), response -> {
            if (response.isOpen()) {

                if (response.getData() != null) {
                    // A score of 0 ends the update early, after progress, numbers and texts are
                    // reset so nothing from before stays on screen.
                    if (response.getData().getSleepScore().intValue() == 0) {
                        binding.progressBar.setProgress(0, 1000);
                        binding.tvNumber.setText(response.getData().getSleepScore() + "");
                        binding.tvTypeNumber.setText("");
                        binding.tvEffectiveSleepDuration.setText("");
                        binding.tvSleepTime.setText("");
                        binding.tvEffectiveSleepPercentage.setText("");
                        binding.tvSleepTimePercentage.setText("");
                        return;
                    }
                    binding.progressBar.setProgress(response.getData().getSleepScore().intValue(), 1000);

                    binding.tvNumber.setText(response.getData().getSleepScore() + "");

                    binding.tvTypeNumber.setText(response.getData().getSleepTypeContent());

                    // Division by 60.0 is floating point, so 450 becomes "7.5" and 400 becomes
                    // "6.666666666666667"; the text has no fixed number of decimals.
                    binding.tvEffectiveSleepDuration.setText(response.getData().getSleepInfo().getEffectiveSleep() / 60.0 + "");

                    binding.tvSleepTime.setText(response.getData().getSleepInfo().getDeepSleep() / 60.0 + "");

                    binding.tvEffectiveSleepPercentage.setText(response.getData().getSleepInfo().getEffectiveSleepProportion()+"");

                    binding.tvSleepTimePercentage.setText(response.getData().getSleepInfo().getDeepSleepProportion()+"");
                }

            } else {
                ToastUtil.toastLimit(response.getMsg());
            }
        });

        //表格数据观察者
        viewModel.getLiveDataChartState().observe(getViewLifecycleOwner(), list -> {

            // Clearing first keeps only the latest response, since initLineChart reads this field
            // rather than a parameter.
            listLineChart.clear();
            listLineChart.addAll(viewModel.getLineChartY(list));
            initLineChart();
            // The bar chart gets its own list from getBarChartData, built from the same response.
            initBarChart(viewModel.getBarChartData(list));
        });

        viewModel.getLiveWeatherState().observe(getViewLifecycleOwner(), weatherBean -> {

            // Fills the string resource with month/day, weekday and a time-of-day description,
            // then the temperature and weather text; each DateUtils call reads the clock
            // separately.
            binding.tvWeather.setText(String.format(getString(R.string.weather_explain), DateUtils.getMDStr(DateUtils.getCurrentTimeMillis()), DateUtils.getWeekOfDate(new Date(DateUtils.getCurrentTimeMillis())), DateUtils.getTimeDescription(DateUtils.getCurrentTimeMillis()), weatherBean.getTemperature(), weatherBean.getWeather()));

            // The icon is picked by getImageCode from the weather text.
            binding.tvWeatherImage.setImageResource(weatherBean.getImageCode(weatherBean.getWeather()));
        });


        // This request uses getUserInfo().getOpenid() and a null default for the stored relation,
        // while initData uses getOpenID() and falls back to the person's own relation.
        viewModel.getSleepReport(MyApplication.getUserInfo().getOpenid(), DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis()), DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis()), SpHelper.init(getContext()).getString("switch_open_id", null));
    }

    @Override
    public void initData() {

        showNameHead();

        // Without person info the add-device area is shown (a tap opens DeviceAddActivity), share
        // and the sleep layout are hidden, and no report is requested.
        if (MyApplication.getPersonInfo() == null) {
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.ivShare.setVisibility(View.GONE);
            binding.sleepLayout.setVisibility(View.GONE);
        } else {
            binding.sleepLayout.setVisibility(View.VISIBLE);
            binding.ivShare.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.GONE);

            // The stored selection wins; only when nothing is stored does the current person's own
            // relation get used.
            String relation = SpHelper.init(getContext()).getString("switch_open_id", MyApplication.getPersonInfo().getRelation());
            viewModel.getSleepReport(MyApplication.getOpenID(), DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis()), DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis()), relation);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvSleepQuality:
                initSelecter(true);
                break;

            case R.id.tvSleepBiologicalClock:
                initSelecter(false);

                break;

            case R.id.relativeLayout:
                startActivity(new Intent(getContext(), DeviceAddActivity.class));
                break;

            case R.id.tv_look_history_data:
                // The history screen receives the stored relation, or null when none is stored.
                ReportDetailActivity.start(getActivity(), SpHelper.init(getContext()).getString("switch_open_id", null));
                break;

            case R.id.imgHead:
                showRoleSelectDialog();
                break;

            case R.id.tvTypeNumber:
                showMessageDialog();
                break;

            case R.id.iv_share:
                // Java evaluates the default argument before the call, so getPersonInfo() must be
                // non-null here; initData shows ivShare only in that case.
                ShareActivity.start(getActivity(), SpHelper.init(getContext()).getString("switch_open_id", MyApplication.getPersonInfo().getRelation()), null);
                break;
            default:
                break;
        }
    }

    /**
     * True selects the quality tab at 18 sp and shows the line chart; false selects the biological
     * clock tab at 18 sp and shows the bar chart. The two charts are never visible together.
     */
    private void initSelecter(boolean isOneSelecter) {
        binding.tvSleepQuality.setSelected(isOneSelecter);
        binding.tvSleepQuality.setTextSize(isOneSelecter ? 18f : 14f);
        binding.lineChart.setVisibility(isOneSelecter ? View.VISIBLE : View.GONE);


        binding.tvSleepBiologicalClock.setSelected(!isOneSelecter);
        binding.tvSleepBiologicalClock.setTextSize(isOneSelecter ? 14f : 18f);
        binding.barChart.setVisibility(isOneSelecter ? View.GONE : View.VISIBLE);
    }


    /***
     * 初始化折线图
     */
    private void initLineChart() {

        // Returning here leaves the chart with its previous data and settings.
        if (listLineChart.size() == 0) {
            return;
        }

        LineChart chart = binding.lineChart;

        chart.setDrawBorders(false);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day 设置轴间距
        xAxis.setDrawAxisLine(false);//是否绘制坐标轴


        xAxis.setTextColor(getResources().getColor(R.color.white_AP_80));
        xAxis.setGridColor(Color.TRANSPARENT);//网格线颜色


        xAxis.setAxisLineColor(getResources().getColor(R.color.white_AP_80));//xy轴颜色


        // The axis starts at 0 because the loop below adds an anchor point at x = 0.
        xAxis.setAxisMinimum(0f);//最小值
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels come from getWeekNum for x in [0, 8); the cast truncates, so 7.9 asks for
                // 7, and anything outside gets an empty label.
                if (value >= 0f && value < 8f)
                    return DateUtils.getWeekNum((int) value);
                else return "";
            }
        });


        YAxis rightAxis = chart.getAxisRight();
        YAxis letfAxis = chart.getAxisLeft();

        rightAxis.setDrawAxisLine(false);

        // Both Y axes share the range 0 to 20; the left one is hidden, and the right one labels
        // every whole step.
        rightAxis.setAxisMinimum(0f);//最小值
        rightAxis.setAxisMaximum(20);

        letfAxis.setAxisMinimum(0f);
        letfAxis.setAxisMaximum(20f);
        letfAxis.setEnabled(false);


        rightAxis.setGranularity(1f);
        rightAxis.setTextColor(getResources().getColor(R.color.white_AP_80));
        rightAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.gridlines));


        Legend legend = chart.getLegend();
        legend.setTextColor(getResources().getColor(R.color.white_AP_80));
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.NONE);
        legend.setWordWrapEnabled(false);
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(true);
        description.setText("");
        description.setTextColor(getResources().getColor(R.color.white_AP_80));
        chart.setDescription(description);

        // Both axes animate over 3000 ms each time new data arrives.
        chart.animateXY(3000, 3000);
        List<Entry> list = new ArrayList<>();

        // A (0, 0) point goes first, then each value is placed one step to the right: [6, 8, 7]
        // becomes (0,0), (1,6), (2,8), (3,7). Seven values therefore fill x = 1 to 7.
        for (int i = 0; i < listLineChart.size(); i++) {
            if (i == 0) {
                list.add(new Entry(i, 0));
            }
            list.add(new Entry(i + 1, listLineChart.get(i)));
        }


        LineDataSet lineDataSet = new LineDataSet(list, "");
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(getResources().getColor(R.color.white_AP_80));
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(getResources().getColor(R.color.line_chart));
        // With alpha 90, getDrawable sets the gradient alpha to 180 out of 255.
        lineDataSet.setFillDrawable(getDrawable(R.color.color_d3a779, R.color.color_a47d55, 90));//渐变背景

        chart.setDragEnabled(false);// 是否可以拖拽
        chart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
        chart.setScaleXEnabled(false); //是否可以缩放 仅x轴
        chart.setScaleYEnabled(false); //是否可以缩放 仅y轴
        chart.setPinchZoom(true);  //设置x轴和y轴能否同时缩放。默认是否


        LineData lineData = new LineData(lineDataSet);
        chart.setData(lineData);


        // Selecting a point does nothing; clearing a selection only writes a log line.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });
    }


    /***
     * 初始化柱状图
     */
    private void initBarChart(List<SleepBarChartBean> data) {
        SleepBarChart sleepBarChart = binding.barChart;

        // The fixed count of 7 is set before setMdata hands over the list from getBarChartData.
        sleepBarChart.setTotaldata(7);
        sleepBarChart.setMdata(data);
    }


    /**
     * 显示角色选择弹窗
     */
    private void showRoleSelectDialog() {
        // With an empty person list, no dialog is shown at all.
        if (userInfo.getPersonInfo().isEmpty()) return;
        // The first tap builds the binding, adapter, click listener and bubble; later taps only
        // refresh the list in place.
        if (roleDialog == null) {
            roleBinding = DialogSelectRoleBinding.inflate(getLayoutInflater());

            userBeanList.clear();
            userBeanList.addAll(userInfo.getPersonInfo());
            adapterUser = new UserVerticalAdapter();
            adapterUser.setNewInstance(userBeanList);

            roleBinding.rcyUser.setAdapter(adapterUser);

            adapterUser.setOnItemClickListener((adapter, view, position) -> {
                // Tapping the person who is already stored does nothing and leaves the dialog
                // open.
                if (SpHelper.init(getContext()).getString("switch_open_id", "").equals(userBeanList.get(position).getRelation())) {
                    return;
                }
                // The relation is stored before initData runs, so the new report request reads the
                // new selection.
                SpHelper.init(getContext()).putString("switch_open_id", userBeanList.get(position).getRelation());

                GlideUtils.showCirclePic(getContext(), userBeanList.get(position).getImageUrl(), binding.imgHead);

                binding.tvRelation.setText(userBeanList.get(position).getRelation());

                roleDialog.dismiss();
                // initData runs after clearUserInfo, and its branch depends on what getPersonInfo
                // returns at that point.
                MyApplication.getInstance().clearUserInfo();
                initData();
            });

            roleDialog = BubbleDialogUtil.getRoleBubbleDialog(getContext(), roleBinding.getRoot(),  binding.imgHead);
        } else {
            userBeanList.clear();
            userBeanList.addAll(userInfo.getPersonInfo());
            adapterUser.notifyDataSetChanged();
        }

        // Reached both when the dialog is first built and when it is reused.
        BubbleDialogUtil.showDialog(roleDialog);
    }

    /**
     * 显示消息的弹窗
     */
    private void showMessageDialog() {
        // A new binding and dialog are created on every tap, unlike the cached role dialog.
        DialogMessageBinding messageBinding = DialogMessageBinding.inflate(getLayoutInflater());
        // The advice text is fixed and does not come from the report data.
        messageBinding.tvMessage.setText("正常情况下睡眠不足5个小时，注意力不集中，记忆力减退\n" +
                "建议:白天完成工作;戴上耳塞;从不必要的事务中脱身;多参加体育锻炼");
        BubbleDialog dialog = BubbleDialogUtil.getMessageBubbleDialog(getContext(), messageBinding.getRoot(),  binding.tvTypeNumber);
        // Shifts the bubble 100 px sideways from its anchor, tvTypeNumber.
        dialog.setOffsetX(100);
        BubbleDialogUtil.showDialog(dialog);

    }

    /***
     * GradientDrawable绘制动态颜色
     */
    private Drawable getDrawable(int fromColor, int toColor, int alpha) {
        // BOTTOM_TOP puts fromColor at the bottom and toColor at the top; both arguments are color
        // resource ids resolved here.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{getResources().getColor(fromColor), getResources().getColor(toColor)});
        // The alpha is doubled, so callers pass half the wanted value: 90 gives 180 out of 255.
        gradientDrawable.setAlpha(alpha * 2);

        return gradientDrawable;
    }
}
