/*
 * Shows a one-day sleep report for the device whose IMEI comes from the host DeviceDataActivity.
 * initView wires the click handlers and the detail list, and initData sets the time range and
 * calls setTimeData. setTimeData asks the view model for up to three loads, and the observers in
 * initViewObservable render them: sleep records become the stage chart, averaged data becomes the
 * detail rows, and the report fills the summary texts. startTime and endTime are shared state that
 * the arrow buttons and the calendar dialog change before calling setTimeData again.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.ReportDetailAdapter;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.bean.SleepData;
import com.dorvino.sleep.bean.SleepItemData;
import com.dorvino.sleep.databinding.DialogMessageBinding;
import com.dorvino.sleep.databinding.FragmentSleepReportBinding;
import com.dorvino.sleep.dialog.BubbleDialogUtil;
import com.dorvino.sleep.ui.report.RealTimeDataActivity;
import com.dorvino.sleep.ui.report.ReportDescriptionActivity;
import com.dorvino.sleep.ui.report.ReportHistoryRecordActivity;
import com.dorvino.sleep.ui.share.ShareActivity;
import com.dorvino.sleep.view.SleepDayChart;
import com.applikeysolutions.cosmocalendar.dialog.CalendarDialog;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMFragment;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.HandleSleepDataBean;
import com.lk.baselibrary.bean.SleepDataRecordsBean;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.ToastUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepReportFragment extends BaseVMFragment<FragmentSleepReportBinding, SleepReportViewModel> {

    /**
     * Built once in initRecyclerView; setViewData hands it the rows.
     */
    private ReportDetailAdapter mAdapter;
    /**
     * Reused on every refresh: setViewData clears and refills it. The item click handler indexes
     * this list by adapter position, so its order must match the rows shown.
     */
    private List<ReportDetailBean> reportDetailList = new ArrayList<>();
    private CalendarDialog mCalendarDialog;
    /**
     * Start of the requested range in epoch milliseconds; the calendar callback compares it with
     * System.currentTimeMillis().
     */
    private long startTime;
    /**
     * End of the requested range in epoch milliseconds; the date label shows this value.
     */
    private long endTime;
    /**
     * Only "day" is assigned in this class, so setTimeData always requests the report and the
     * calendar always resets the range.
     */
    private String mType = "day";

    @Override
    public void initView(View root) {
        binding.tvRealData.setOnClickListener(this);
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);
        binding.imgDown.setOnClickListener(this);
        binding.tvHistory.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivQuestionMark.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    public void initData() {
        // Fixed values set before any data arrives; none of the loaded responses change them.
        binding.pbProgressBar.setProgress(80f, 40f, 40f);
        // Both bounds are shifted back by DateUtils.getDay(). The start is taken from the
        // zero-clock timestamp of now, the end from now itself.
        startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - DateUtils.getDay();
        endTime = DateUtils.getCurrentTimeMillis() - DateUtils.getDay();
        // Sends the first requests for the range just set.
        setTimeData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getSleepDataList().observe(this, new Observer<ListDataResponse<SleepDataRecordsBean>>() {
            @Override
            public void onChanged(ListDataResponse<SleepDataRecordsBean> sleepDataRecordsBeanListDataResponse) {
                // A null or empty list clears the chart with true; otherwise the chart is cleared
                // with false and redrawn from the records.
                if (sleepDataRecordsBeanListDataResponse.getList() != null && sleepDataRecordsBeanListDataResponse.getList().size() > 0) {
                    binding.lineChart.clear(false);
                    initLineChart(sleepDataRecordsBeanListDataResponse.getList());
                } else {
                    binding.lineChart.clear(true);
                }
            }
        });

        viewModel.getLiveHandleSleepData().observe(this, new Observer<DataResponse<HandleSleepDataBean>>() {
            @Override
            public void onChanged(DataResponse<HandleSleepDataBean> handleSleepDataBeanDataResponse) {
                // The data may be null; setViewData replaces null with a default bean.
                setViewData(handleSleepDataBeanDataResponse.getData());
            }
        });

        viewModel.getLiveSleepReport().observe(this, new Observer<DataResponse<SleepReportBean>>() {
            @Override
            public void onChanged(DataResponse<SleepReportBean> sleepReportBeanDataResponse) {
                // Both branches end in setSleepReportView, which handles null itself.
                if (sleepReportBeanDataResponse.getData() != null) {
                    setSleepReportView(sleepReportBeanDataResponse.getData());
                } else {
                    setSleepReportView(null);
                }
            }
        });
    }

    /**
     * 总睡眠报告
     */
    private void setSleepReportView(SleepReportBean sleepReportBean) {
        // A null report becomes a new bean with an empty SleepInfo. This lets the getSleepInfo()
        // calls below run on a missing report.
        if (sleepReportBean == null) {
            sleepReportBean = new SleepReportBean();
            sleepReportBean.setSleepInfo(sleepReportBean.new SleepInfo());
        }

        // The progress bar is driven by the integer part of the score.
        binding.progressBar.setProgress(sleepReportBean.getSleepScore().intValue(), 1000);
        binding.tvNumber.setText(sleepReportBean.getSleepScore() + "");
        // A sleep type of 1 shows one label and any other value shows the other.
        binding.tvTypeNumber.setText(sleepReportBean.getSleepType().intValue() == 1 ? "缺觉型" : "其他");
        binding.tvStartTime.setText(DateUtils.getHHmm(sleepReportBean.getSleepStartTime()));
        binding.tvEndTime.setText(DateUtils.getHHmm(sleepReportBean.getSleepEndTime()));
        // The "last time" fields repeat the same start and end times as the fields above.
        binding.tvLastTimeStartTime.setText(DateUtils.getHHmm(sleepReportBean.getSleepStartTime()));
        binding.tvLastTimeEndTime.setText(DateUtils.getHHmm(sleepReportBean.getSleepEndTime()));
        // Divides by 60.0, so the text is a decimal; for example, 450 shows "7.5".
        binding.tvEffectiveSleepTime.setText((sleepReportBean.getSleepInfo().getEffectiveSleep() / 60.0) + "");
        binding.tvDeepSleepDuration.setText((sleepReportBean.getSleepInfo().getDeepSleep() / 60.0) + "");
        binding.tvEffectiveSleepPercentage.setText(sleepReportBean.getSleepInfo().getEffectiveSleepProportion() + "");
        binding.tvDeepSleepPercentage.setText(sleepReportBean.getSleepInfo().getDeepSleepProportion() + "");
        // Shows the whole night's span. The chart selection listener later overwrites this text
        // with the selected segment.
        binding.tvSleepInterval.setText(DateUtils.getHHmm(sleepReportBean.getSleepStartTime()) + " - " + DateUtils.getHHmm(sleepReportBean.getSleepEndTime()));
        // The raw value is shown undivided here, unlike the divided value in tvDeepSleepDuration.
        // Chart selection also overwrites this text.
        binding.tvDeepSleepDurationM.setText(sleepReportBean.getSleepInfo().getDeepSleep() + "");
    }

    /**
     * 睡眠评估曲线
     */
    private void initLineChart(List<SleepDataRecordsBean> sleepDataRecordsBeans) {
        // Only the first record in the list is charted.
        SleepDataRecordsBean sleepDataRecordsBean = sleepDataRecordsBeans.get(0);
        List<SleepItemData> mList = new ArrayList<>();
        // an unknown sleep type repeats the previous item
        SleepItemData data = null;
        for (int i = 0; i < sleepDataRecordsBean.getSleepInfo().getSleepPeriod().size(); i++) {
            long timeStamp = sleepDataRecordsBean.getSleepInfo().getSleepPeriod().get(i).getStartTime();
            int duration = sleepDataRecordsBean.getSleepInfo().getSleepPeriod().get(i).getDuration();
            // Types 1 to 4 map to chart levels 3 to 0, so level = 4 - type; for example, type 2
            // becomes level 2. If the very first period has a type outside 1 to 4, data is still
            // null and null is added.
            switch (sleepDataRecordsBean.getSleepInfo().getSleepPeriod().get(i).getSleepType()) {
                case 1:
                    data = new SleepItemData("", timeStamp, 3, duration);
                    break;
                case 2:
                    data = new SleepItemData("", timeStamp, 2, duration);
                    break;
                case 3:
                    data = new SleepItemData("", timeStamp, 1, duration);
                    break;
                case 4:
                    data = new SleepItemData("", timeStamp, 0, duration);
                    break;
            }
            mList.add(data);
        }
        // The chart scale is the record span converted from milliseconds to minutes, plus 20. For
        // example, a span of 28,800,000 ms is 480 minutes, giving a scale of 500.
        long scaleTime = ((sleepDataRecordsBean.getSleepEndTime() - sleepDataRecordsBean.getSleepStartTime()) / 1000 / 60 + 20L);
        SleepData sleepData = new SleepData("", scaleTime, mList);
        // The chart axis labels are the record's start and end times as HH:mm.
        binding.lineChart.setValue(sleepData, DateUtils.getHHmm(sleepDataRecordsBean.getSleepStartTime()), DateUtils.getHHmm(sleepDataRecordsBean.getSleepEndTime()));
        binding.lineChart.setOnDaySelectListener(new SleepDayChart.onDaySelectListener() {
            @Override
            public void OnSelecter(SleepItemData model) {
                if (model != null) {
                    // The selected item's interval starts at its timeStamp and ends duration
                    // minutes later. A duration of 30 starting at 01:30 shows 01:30 - 02:00.
                    binding.tvSleepInterval.setText(DateUtils.getHHmm(model.getTimeStamp()) + " - " + DateUtils.getHHmm(model.getTimeStamp() + (long) (model.getDuration() * 60f * 1000f)));
                    // The title text for the selected segment comes from the view model.
                    binding.tvSleepTitle.setText(viewModel.getSleepType(model));
                    binding.tvDeepSleepDurationM.setText(model.getDuration() + "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRealData://实时数据
                // Each navigation case casts the host activity to DeviceDataActivity to read the
                // IMEI, so the fragment must be hosted there.
                RealTimeDataActivity.start(getActivity(), ((DeviceDataActivity) getActivity()).getImei());
                break;
            case R.id.imgLeft:
                // Moves both bounds back by DateUtils.getDay() times a step. The step is
                // getTimeType(mType), unless that equals 30; then it is the number of days in the
                // month of a date two days before the bound.
                startTime = startTime - DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(startTime - DateUtils.getDay() * 2L)) : DateUtils.getTimeType(mType));
                endTime = endTime - DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(endTime - DateUtils.getDay() * 2L)) : DateUtils.getTimeType(mType));
                // Reloads all data for the shifted range.
                setTimeData();
                break;
            case R.id.imgRight:
                // Moves both bounds forward by the same kind of step. In the 30 case, the month
                // comes from five days after startTime for the start and five days before endTime
                // for the end.
                startTime = startTime + DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(startTime + DateUtils.getDay() * 5L)) : DateUtils.getTimeType(mType));
                endTime = endTime + DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(endTime - DateUtils.getDay() * 5L)) : DateUtils.getTimeType(mType));
                setTimeData();
                break;
            case R.id.tvDate:
            case R.id.imgDown:
                showTimeDialog();
                break;
            case R.id.tvHistory:
                ReportHistoryRecordActivity.start(getActivity(), ((DeviceDataActivity) getActivity()).getImei());
                break;
            case R.id.ivShare:
                ShareActivity.start(getActivity(), null, ((DeviceDataActivity) getActivity()).getImei());
                break;
            case R.id.ivQuestionMark:
                showMessageDialog();
                break;
        }
    }

    /**
     * 消息弹窗
     */
    private void showMessageDialog() {
        // The text comes from a string resource. The bubble is anchored to the question mark icon
        // and shifted by 100 on x.
        DialogMessageBinding messageBinding = DialogMessageBinding.inflate(getLayoutInflater());
        messageBinding.tvMessage.setText(getString(R.string.text_sleep_analyse));
        BubbleDialog bubbleDialog = BubbleDialogUtil.getMessageBubbleDialog(context, messageBinding.getRoot(), binding.ivQuestionMark);
        bubbleDialog.setOffsetX(100);
        BubbleDialogUtil.showDialog(bubbleDialog);
    }

    /**
     * 选择时间
     */
    private void showTimeDialog() {
        mCalendarDialog = new CalendarDialog(getContext(), days -> {
            // An empty selection leaves the range unchanged.
            if (days.size() == 0) {
                return;
            }
            // Only the first selected day is used.
            long time = days.get(0).getCalendar().getTimeInMillis();
            long elapsed = System.currentTimeMillis() - time;
            // A day further back than the number of days in startTime's month, measured from now,
            // is refused with a toast and no reload.
            if (elapsed > DateUtils.getDay() * DateUtils.getDaysOfMonth(new Date(startTime))) {
                ToastUtil.toastLimit("只允许查一个月的数据");
            } else if (elapsed > 0) {
                if (mType.equals("day")) {
                    startTime = DateUtils.getZeroClockTimestamp(time);
                    // The end is one second before the next zero-clock point, so the range covers
                    // that whole day up to 23:59:59.
                    endTime = DateUtils.getZeroClockTimestamp(time) + DateUtils.getDay() - 1000;
                }
                setTimeData();
            } else if (System.currentTimeMillis() < time) {
                ToastUtil.toastLimit("时间大于当前日期");
            }
        });
        // The colours are applied when the dialog shows, after show() below has been called.
        mCalendarDialog.setOnShowListener(dialog -> {
            mCalendarDialog.setSelectionType(0);
            mCalendarDialog.setSelectionBarMonthTextColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            mCalendarDialog.setWeekDayTitleTextColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            mCalendarDialog.setDayTextColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            mCalendarDialog.setMonthTextColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            mCalendarDialog.setMonthTextColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
            mCalendarDialog.setCalendarBackgroundColor(ContextCompat.getColor(getContext(), R.color.all_bg));
            mCalendarDialog.setSelectedDayBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_AP_80));
        });
        mCalendarDialog.show();
    }

    private void setTimeData() {
        // Only "day" mode requests the report and updates the date label. The records and the
        // averaged data are requested in every mode.
        if (mType.equals("day")) {
            // Each request passes the open ID from MyApplication, the current range and the host's
            // IMEI.
            viewModel.getSleepReport(MyApplication.getOpenID(), startTime, endTime, ((DeviceDataActivity) getActivity()).getImei());
            binding.tvDate.setText(DateUtils.conversionTimeYdm(endTime));
        }
        viewModel.getSleepDataRecords(MyApplication.getOpenID(), startTime, endTime, ((DeviceDataActivity) getActivity()).getImei());
        viewModel.getHandleSleepData(MyApplication.getOpenID(), startTime, endTime, ((DeviceDataActivity) getActivity()).getImei());
    }

    private void initRecyclerView() {
        mAdapter = new ReportDetailAdapter();
        binding.rvRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows flagged isHiddenNext do not open the description page. setViewData sets this
            // flag only on the total-sleep row.
            if (!reportDetailList.get(position).getIsHiddenNext()) {
                ReportDescriptionActivity.start(getActivity(), reportDetailList.get(position));
            }
        });
    }

    private void setViewData(HandleSleepDataBean handleSleepDataBean) {
        // A null bean is replaced with a default one so the getters below still run.
        if (handleSleepDataBean == null) {
            handleSleepDataBean = new HandleSleepDataBean();
        }

        //夜间睡眠时长
        ReportDetailBean effectiveSleep = new ReportDetailBean();
        // The average is split with /60 and %60 into the two format arguments; for an integer 425
        // that gives "7" and "5".
        effectiveSleep.setTitle(String.format(getResources().getString(R.string.nighttime_sleep_duration), handleSleepDataBean.getEffectiveSleepAve() / 60 + "", handleSleepDataBean.getEffectiveSleepAve() % 60 + ""));
        // The first two getTips arguments are the reference range in reverse order, matching the
        // "6-10" text below. The colour is found by calling getTips again with the same arguments
        // and passing the result to getTipsColor.
        effectiveSleep.setState(viewModel.getTips(10, 6, handleSleepDataBean.getEffectiveSleepAve() / 60));
        effectiveSleep.setStateColor(viewModel.getTipsColor(viewModel.getTips(10, 6, handleSleepDataBean.getEffectiveSleepAve() / 60)));
        effectiveSleep.setReferenceValue("参考值: 6-10小时");
        effectiveSleep.setType(0);
        //深睡比例
        ReportDetailBean deepSleepPercent = new ReportDetailBean();
        deepSleepPercent.setTitle(String.format(getResources().getString(R.string.deep_sleep_ratio), handleSleepDataBean.getDeepAvePercentage()));
        // The bounds 60 and 20 pair with the "20-60%" reference text.
        deepSleepPercent.setState(viewModel.getTips(60, 20, handleSleepDataBean.getDeepAvePercentage()));
        deepSleepPercent.setStateColor(viewModel.getTipsColor(viewModel.getTips(60, 20, handleSleepDataBean.getDeepAvePercentage())));
        deepSleepPercent.setReferenceValue("参考值: 20-60%");
        deepSleepPercent.setType(1);
        //浅睡比例
        ReportDetailBean lightSleepPercent = new ReportDetailBean();
        lightSleepPercent.setTitle(String.format(getResources().getString(R.string.light_sleep_ratio), handleSleepDataBean.getLightAvePercentage()));
        // The bounds 56 and 0 are passed here, and the reference text shows 55%.
        lightSleepPercent.setState(viewModel.getTips(56, 0, handleSleepDataBean.getLightAvePercentage()));
        lightSleepPercent.setStateColor(viewModel.getTipsColor(viewModel.getTips(56, 0, handleSleepDataBean.getLightAvePercentage())));
        lightSleepPercent.setReferenceValue("参考值:55%");
        lightSleepPercent.setType(2);
        //眼动比例
        ReportDetailBean remPercent = new ReportDetailBean();
        remPercent.setTitle(String.format(getResources().getString(R.string.rapid_eye_movement), handleSleepDataBean.getRemAvePercentage()));
        // The bounds 30 and 10 pair with the "10-30%" reference text.
        remPercent.setState(viewModel.getTips(30, 10, handleSleepDataBean.getRemAvePercentage()));
        remPercent.setStateColor(viewModel.getTipsColor(viewModel.getTips(30, 10, handleSleepDataBean.getRemAvePercentage())));
        remPercent.setReferenceValue("参考值: 10-30%");
        remPercent.setType(3);
        //深睡连续性
        ReportDetailBean deepSleepAvg = new ReportDetailBean();
        deepSleepAvg.setTitle(String.format(getResources().getString(R.string.deep_sleep_continuity), handleSleepDataBean.getDeepSleepAvg()));
        // The bounds 100 and 70 pair with the "70-100" reference text.
        deepSleepAvg.setState(viewModel.getTips(100, 70, handleSleepDataBean.getDeepSleepAvg()));
        deepSleepAvg.setStateColor(viewModel.getTipsColor(viewModel.getTips(100, 70, handleSleepDataBean.getDeepSleepAvg())));
        deepSleepAvg.setReferenceValue("参考值: 70-100分");
        deepSleepAvg.setType(4);
        //觉醒频率
        ReportDetailBean wakeSleepAvgOrder = new ReportDetailBean();
        wakeSleepAvgOrder.setTitle(String.format(getResources().getString(R.string.awakening_frequency), handleSleepDataBean.getWakeSleepAvgOrder()));
        // The bounds 2 and -1 are passed here, and the reference text shows 0-1.
        wakeSleepAvgOrder.setState(viewModel.getTips(2, -1, handleSleepDataBean.getWakeSleepAvgOrder()));
        wakeSleepAvgOrder.setStateColor(viewModel.getTipsColor(viewModel.getTips(2, -1, handleSleepDataBean.getWakeSleepAvgOrder())));
        wakeSleepAvgOrder.setReferenceValue("参考值: 0-1次");
        // Each detail row gets a distinct type from 0 to 5. The total-sleep row sets no type.
        wakeSleepAvgOrder.setType(5);

        //总睡眠
        ReportDetailBean totalSleep = new ReportDetailBean();
        totalSleep.setTitle("总睡眠");
        // Uses the same average as the first row, split into hours and minutes for the hh_mm
        // format.
        totalSleep.setState(String.format(getResources().getString(R.string.hh_mm), handleSleepDataBean.getEffectiveSleepAve() / 60 + "", handleSleepDataBean.getEffectiveSleepAve() % 60 + ""));
        // Passes a colour resource ID, as the other rows do through getTipsColor.
        totalSleep.setStateColor(R.color.white_AP_80);
        totalSleep.setIsHiddenNext(true);

        // The add order below fixes row positions, and the click handler indexes reportDetailList
        // by those positions.
        reportDetailList.clear();
        reportDetailList.add(effectiveSleep);
        reportDetailList.add(deepSleepPercent);
        reportDetailList.add(lightSleepPercent);
        reportDetailList.add(remPercent);
        reportDetailList.add(deepSleepAvg);
        reportDetailList.add(wakeSleepAvgOrder);
        reportDetailList.add(totalSleep);
        // Hands the refilled list to the adapter, then asks for a full redraw.
        mAdapter.setNewInstance(reportDetailList);
        mAdapter.notifyDataSetChanged();
    }
}
