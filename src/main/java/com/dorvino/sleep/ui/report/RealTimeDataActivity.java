/*
 * Shows a device's live heart and breathing rates as two text pairs and two scrolling line charts.
 * The ViewModel's LiveData feeds batches of records into listData. After each batch a background
 * thread waits three seconds, moves startTime forward by 3000 ms and requests the next batch, so
 * one request leads to the next. Separately, a Timer ticks every second and, while records are
 * still unshown, posts to a main-thread Handler. The Handler shows up to interval records per
 * tick, advancing the shared cursor possion that is also the x value of each new chart point.
 */
package com.dorvino.sleep.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ActivityRealTimeDataBinding;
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
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.bean.RealTimeHrbBean;
import com.lk.baselibrary.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时数据
 */
public class RealTimeDataActivity extends BaseVMActivity<ActivityRealTimeDataBinding, ReadTimeDataViewModel> {

    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private final static int HANDLER_UI = 0;
    /**
     * Records in arrival order, only appended to. The index into this list is also a point's x
     * value on both charts.
     */
    private List<RealTimeHrbBean> listData;
    /**
     * Timestamp sent with each request. It starts at the current time and is raised by 3000 ms
     * before every later request.
     */
    long startTime;
    String imei;
    /**
     * Index of the next record to display. It only increases and never passes listData.size().
     */
    private int possion;
    /**
     * Records to show per timer tick, set to batch size / 3 so a batch meant to cover three
     * seconds drains over about three one-second ticks. For example, a batch of 10 gives 3, and
     * the leftover record is shown on a later tick. A batch under three records gives 0, and then
     * ticks show nothing until a larger batch arrives.
     */
    private int interval;
    private TimeHandler handler;
    private Timer timer;

    public RealTimeDataActivity() {
        listData = new ArrayList<>();
    }

    @Override
    public void initView() {
        imei = getIntent().getStringExtra("imei");
        titlebarView.setTitle("实时数据");
        // Created here on the UI thread, so its messages are handled on the main looper, where
        // views may be touched.
        handler = new TimeHandler(this);
    }

    @Override
    public void initViewObservable() {
        //添加观察事件
        viewModel.getLiveReport().observe(this, response -> {
            // Empty or null batches leave listData and interval unchanged, but the next request
            // below is still scheduled.
            if (response.getData() != null&&response.getData().size()>0) {
                interval=response.getData().size()/3;
                listData.addAll(response.getData());

            }
             //3秒后请求下一段实时数据
             new Thread() {
                 @Override
                 public void run() {
                     super.run();
                     try {
                             // Sleeping on a separate thread keeps the three-second wait off the
                             // main thread. The Rx chain in the ViewModel brings the reply back to
                             // the main thread.
                             sleep(3000);
                             // Advance the window by the same 3000 ms the thread slept, so
                             // requests stay in step with real time.
                             startTime+=3000;
                             viewModel.getSleepDataRecords(MyApplication.getOpenID(), startTime,imei);

                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             }.start();

        });

        // First request of the chain. Each later one is started from the observer above.
        startTime= DateUtils.getCurrentTimeMillis();
        viewModel.getSleepDataRecords(MyApplication.getOpenID(),startTime,imei);

        showTime();

    }

    @Override
    public void initData() {
        // Builds both charts from whatever listData holds now. addEntry relies on these charts
        // already having data set.
        initLineChart(listData);
        initLineChart2(listData);
    }


    /**
     * 定时器每秒执行一次，有未显示的数据时通知刷新界面和图表
     */
    private void showTime() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Posts only while records remain unshown, so idle ticks do no UI work.
                if (possion< listData.size()){
                    handler.sendEmptyMessage(HANDLER_UI);
                }
            }
        };
        timer = new Timer();
        // First run after one second, then once per second on the Timer's own thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from posting to the handler once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }



    /**
     * Appends one value to the first data set of mChart at x = possion, then keeps the newest
     * points in view.
     */
    private void addEntry(int data,LineChart mChart) {
        Log.i("ceshi", "addEntry: " + DateUtils.conversionTime(DateUtils.getCurrentTimeMillis()) +"---"+data);
        LineData mydata = mChart.getData();
        //向第一条线追加数据点
        mydata.addEntry(new Entry(possion, data), 0);
        mChart.notifyDataSetChanged();
        // Limits the visible span to 20 x units, so older points scroll off to the left.
        mChart.setVisibleXRangeMaximum(20);
        // Moves the viewport's left edge to 7 units before the newest point, centred on y = 55 of
        // the left axis. For example, if xMax is 30, the view starts at 23.
        mChart.moveViewTo(mydata.getXMax() - 7, 55, YAxis.AxisDependency.LEFT);
    }


    /**
     * 初始化呼吸率折线图
     */
    private void initLineChart(List<RealTimeHrbBean> listData) {
        //获取lineChart对象
        LineChart lineChart =binding.lineChart1;

        //内框线
        lineChart.setDrawBorders(false);
        /**
         *  设置X轴的值（信息）
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴坐标刻度的最小间隔
        xAxis.setGranularity(1f);
        //是否绘制X轴线
        xAxis.setDrawAxisLine(false);
        //X轴文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.white_AP_80));
        xAxis.setGridColor(Color.TRANSPARENT);
        //X轴线颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.line_chart));
        xAxis.setAxisMinimum(0);
        // An empty label hides the x-axis tick text.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        /**
         * 获取left 或 Right 的 Y轴线
         */
        YAxis yAxisRight = lineChart.getAxisRight();
        YAxis yAxisLeft = lineChart.getAxisLeft();
        //是否绘制Y轴
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        yAxisLeft.setAxisMinimum(0);
        // The chart is drawn against the right axis only, which also has its labels blanked below.
        yAxisLeft.setEnabled(false);
        //设置右边Y轴的刻度间隔
        yAxisRight.setGranularity(1);
        //设置Y轴文字颜色
        yAxisRight.setTextColor(getResources().getColor(R.color.white_AP_80));
        yAxisRight.setGridColor(Color.TRANSPARENT);

        Legend legend = lineChart.getLegend();
        //设置标记颜色
        legend.setTextColor(getResources().getColor(R.color.white_AP_80));
        //设置显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //标记水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.NONE);
        legend.setWordWrapEnabled(false);
        // The single unnamed data set needs no legend.
        legend.setEnabled(false);

        Description description = new Description();
        //图表描述文字
        description.setEnabled(true);
        description.setText("");
        description.setTextColor(getResources().getColor(R.color.white_AP_80));
        lineChart.setDescription(description);
        //按索引设置x轴上的值
        List<Entry> yVals1 = new ArrayList<Entry>();
        // Initial points use the list index as x, matching the possion-based x values that
        // addEntry adds later.
        for (int i = 0; i < listData.size(); i++) {

            yVals1.add(new Entry(i,  listData.get(i).getBreath()));

        }

        /**
         * 设置获取的value对象值
         */
        //每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(yVals1, "");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleColor(getResources().getColor(R.color.white_AP_80));
        lineDataSet.setDrawValues(false);  //设置是否显示数据点的值
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置填充
        lineDataSet.setDrawFilled(false);
        lineDataSet.setColor(getResources().getColor(R.color.line_chart));
        // Gradient at alpha 90, which getDrawable doubles to 180.
        lineDataSet.setFillDrawable(getDrawable(R.color.color_d3a779, R.color.color_a47d55, 90));

        // Drag and scaling are disabled because addEntry drives the viewport.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);//是否可以缩放(图形大小)
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(true);

        // Data set index 0 of this LineData is the one addEntry appends to.
        LineData data = new LineData(lineDataSet);
        lineChart.setData(data);

        /**
         * 点击事件
         */
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });
    }

    /**
     * 初始化心率折线图
     */
    private void initLineChart2(List<RealTimeHrbBean> listData) {
        //获取lineChart对象
        LineChart lineChart =binding.lineChart2;

        //内框线
        lineChart.setDrawBorders(false);
        /**
         *  设置X轴的值（信息）
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴坐标刻度的最小间隔
        xAxis.setGranularity(1f);
        //是否绘制X轴线
        xAxis.setDrawAxisLine(false);
        //X轴文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.white_AP_80));
        xAxis.setGridColor(Color.TRANSPARENT);
        //X轴线颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.line_chart));
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        /**
         * 获取left 或 Right 的 Y轴线
         */
        YAxis yAxisRight = lineChart.getAxisRight();
        YAxis yAxisLeft = lineChart.getAxisLeft();
        //是否绘制Y轴
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setEnabled(false);
        //设置右边Y轴的刻度间隔
        yAxisRight.setGranularity(1);
        //设置Y轴文字颜色
        yAxisRight.setTextColor(getResources().getColor(R.color.white_AP_80));
        yAxisRight.setGridColor(Color.TRANSPARENT);

        Legend legend = lineChart.getLegend();
        //设置标记颜色
        legend.setTextColor(getResources().getColor(R.color.white_AP_80));
        //设置显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //标记水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.NONE);
        legend.setWordWrapEnabled(false);
        legend.setEnabled(false);

        Description description = new Description();
        //图表描述文字
        description.setEnabled(true);
        description.setText("");
        description.setTextColor(getResources().getColor(R.color.white_AP_80));
        lineChart.setDescription(description);
        //绘制线动画
        lineChart.animateXY(3000, 3000);
        //按索引设置x轴上的值
        List<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < listData.size(); i++) {

            // Same index-as-x rule as the breathing chart, using heart rate as the y value.
            yVals1.add(new Entry(i,  listData.get(i).getHeartRate()));

        }

        /**
         * 设置获取的value对象值
         */
        //每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(yVals1, "");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleColor(getResources().getColor(R.color.white_AP_80));
        lineDataSet.setDrawValues(false);  //设置是否显示数据点的值
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置填充
        lineDataSet.setDrawFilled(false);
        lineDataSet.setColor(getResources().getColor(R.color.line_chart));
        lineDataSet.setFillDrawable(getDrawable(R.color.color_d3a779, R.color.color_a47d55, 90));

        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);//是否可以缩放(图形大小)
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(true);

        LineData data = new LineData(lineDataSet);
        lineChart.setData(data);

        /**
         * 点击事件
         */
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });
    }

    /**
     * 创建渐变颜色
     */
    private Drawable getDrawable(int start, int end, int alpha) {


        // Two-colour gradient from the start colour at the bottom to the end colour at the top.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,//渐变色顺序
                new int[]{getResources().getColor(start), getResources().getColor(end)});
        // alpha is doubled, so inputs from 0 to 127 map into 0 to 254 of the drawable's 0 to 255
        // range.
        drawable.setAlpha(alpha * 2);
        return drawable;

    }

    /**
     * Launches the screen with the device IMEI in the "imei" extra, which initView reads back.
     */
    public static void start(Activity context,String imei) {
        Intent intent = new Intent(context, RealTimeDataActivity.class);
        intent.putExtra("imei",imei);
        ActivityCompat.startActivity(context, intent, null);
    }
    /**
     * Runs on the main thread and turns timer ticks into view and chart updates. The weak
     * reference lets it skip work once the activity has been collected.
     */
    private class TimeHandler extends Handler {
        private WeakReference<RealTimeDataActivity> weakReference;

        public TimeHandler(RealTimeDataActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RealTimeDataActivity activity = weakReference.get();
            super.handleMessage(msg);
            // Messages other than HANDLER_UI, or messages arriving after the activity is gone, are
            // ignored.
            if (activity != null && msg.what==HANDLER_UI){
                // Each tick shows up to interval records. The size check inside stops early if the
                // list runs out.
                for (int i=0;i<interval;i++){
                    if (listData.size() > possion) {
                        binding.tvHeartRate.setText(""+listData.get(possion).getHeartRate());
                        binding.tvRespiratoryRate.setText(""+listData.get(possion).getBreath());
                        // Both the text and the chart use the same record at possion, so the
                        // labels always match the newest plotted point.
                        binding.tvAverageHeartRate.setText(String.format(getString(R.string.second_branch), listData.get(possion).getHeartRate()));
                        binding.tvAverageRespiratoryRate.setText(String.format(getString(R.string.second_branch), listData.get(possion).getBreath()));
                        // Breathing goes to the first chart and heart rate to the second, both at
                        // the same x.
                        addEntry(listData.get(possion).getBreath(),binding.lineChart1);
                        addEntry(listData.get(possion).getHeartRate(),binding.lineChart2);
                        // Advance only after both charts are updated, so the next record gets the
                        // next x value.
                        possion++;
                    }

                }

            }
        }
    }
}
