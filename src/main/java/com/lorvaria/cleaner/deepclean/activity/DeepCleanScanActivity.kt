/*
 * Runs a deep-clean screen in three stages: scanning, result and cleaning. initView starts
 * CleanEngine's quick scan, a background stream of displayed paths and a five-second progress
 * animation. The result layout appears only after the animation has ended and the engine has
 * reported a size. Showing the result asks the view model for a junk list built from that size,
 * and the observer in initData pushes it into JunkAdapter; each check change recomputes totalSize
 * from the checked rows. Tapping clean with a nonzero total shows the cleaning layout, waits three
 * seconds, runs CleanEngine.cleanJunk, then opens the result page with the formatted total and
 * finishes.
 */
package com.lorvaria.cleaner.deepclean.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.base.CommonApp
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.databinding.ActivityDeepCleanScanBinding
import com.lorvaria.cleaner.deepclean.viewmodel.DeepCleanViewModel
import com.lorvaria.cleaner.module.home.resultpage.activity.NewResultPageActivity
import com.starbaba.base_clean.core.CleanEngine
import com.xmiles.tool.base.activity.AbstractActivity
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnimatorHelper
import unnamed.DeepCleanContent
import unnamed.FileSizeUtils
import unnamed.JunkItem
import unnamed.EventLogger
import unnamed.StatusBarUtils
import unnamed.StringDecoder

class DeepCleanScanActivity : AbstractActivity<ActivityDeepCleanScanBinding>() {

    /**
     * Kept so that onDestroy can detach and cancel it, and so that the scan callback can ask
     * whether the progress run is still going.
     */
    private var animator: ObjectAnimator? = null
    private var sizeText: Pair<String, String>? = null
    /**
     * Holds the engine-reported size until the junk list arrives. From then on updateJunkSummary
     * overwrites it with the sum of the checked rows, and both the clean button and goToResultPage
     * read it.
     */
    private var totalSize = 0L
    /**
     * Set on the first engine report and never cleared, so later reports cannot show the result
     * screen again.
     */
    private var scanReported: Boolean = false
    private var viewModel: DeepCleanViewModel? = null
    private var contentAdapter: BaseQuickAdapter<DeepCleanContent, BaseViewHolder>? = null

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks a view up once and caches it by id. A null lookup is not cached, so it is retried on
     * the next call. The cast to T is unchecked, so asking for the wrong type fails where the
     * result is used.
     */
    fun <T : View> findViewCached(@IdRes id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            findViewById<T>(id)?.let {
                viewCache[id] = it
                view = it
            }
        }
        return view as T?
    }

    /**
     * Starts empty; rows arrive through the view model's junkList observer in initData.
     */
    private val mAdapter = JunkAdapter(R.layout.item_deep_clean_content2, mutableListOf())

    private var junkItems: List<JunkItem> = emptyList()

    override fun createViewBinding(inflater: LayoutInflater): ActivityDeepCleanScanBinding {
        return inflateBinding(inflater)
    }

    fun inflateBinding(inflater: LayoutInflater): ActivityDeepCleanScanBinding {
        return ActivityDeepCleanScanBinding.inflate(inflater)
    }

    override fun initView() {
        setupClickListeners()
        scanJunk()
        EventLogger.sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
    }

    override fun initData() {
        viewModel = getViewModel(this, DeepCleanViewModel::class.java)
        // Each emission replaces the rows, then recomputes the clean button and size labels from
        // the rows that are checked.
        viewModel?.junkList
            ?.observe(this) { items ->
                junkItems = items
                mAdapter.setNewData(items)
                updateJunkSummary()
            }
        initContentRv()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor(StringDecoder.decode("")))
        super.onCreate(savedInstanceState)
        EventLogger.sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        NewResultPageActivity.sourceType = 6
    }


    override fun onDestroy() {
        super.onDestroy()
        animator?.let {
            // Listeners are removed first because cancel fires onAnimationEnd, which would
            // otherwise try to show the result on a destroyed screen.
            it.removeAllListeners()
            it.cancel()
            animator = null
        }
    }

    private fun setupClickListeners() {
        BarUtils.setStatusBarVisibility(this, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivBack.imageTintList =
            ColorStateList.valueOf(Color.parseColor(StringDecoder.decode("")))
        binding.tvTitle.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Three fixed rows, all marked selected and given empty size pairs; initContentRv shows only
     * their icons and titles.
     */
    private fun createContentItems(): List<DeepCleanContent> {
        val list = mutableListOf<DeepCleanContent>()
        list.add(
            DeepCleanContent(
                StringDecoder.decode(""),
                R.drawable.icon_deep_clean3,
                Pair("", ""),
                R.drawable.icon_check_selected,
                isSelect = true
            )
        )
        list.add(
            DeepCleanContent(
                StringDecoder.decode(""),
                R.drawable.icon_deep_clean2,
                Pair("", ""),
                R.drawable.icon_check_selected,
                isSelect = true
            )
        )
        list.add(
            DeepCleanContent(
                StringDecoder.decode(""),
                R.drawable.icon_deep_clean1,
                Pair("", ""),
                R.drawable.icon_check_selected,
                isSelect = true
            )
        )
        return list
    }

    private fun scanJunk() {
        // Quick scan. The first lambda receives the running size and a finish flag; the second is
        // left empty.
        CleanEngine.startScan(
            CommonApp.getApp().appContext,
            { allSize, isFinish ->
                totalSize = allSize
                sizeText = FileSizeUtils.formatSize(allSize)
                // the progress animation may have ended before this first report: the result shows now
                val showResult = !scanReported && animator?.isRunning == false
                scanReported = true
                LogUtils.d(StringDecoder.decode("") + totalSize)
                if (showResult) showCleanDoneUi()
            },
            {
            }, isQuickScan = true
        )

        startPathScan { filePath ->
            lifecycleScope.launch(Dispatchers.Main) {
                binding.tvScanPath.text = StringDecoder.decode("") + filePath
            }
        }

        startProgressAnimation()
    }

    // Feeds random path-like strings to the callback on a background thread while scanning
    private fun startPathScan(onPathScanned: (String) -> Unit) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // Thirty steps 100 ms apart, so the path text keeps changing for about three seconds.
            repeat(30) {
                // count is 2, 3 or 4, since 2 plus a value below 3 truncates to at most 4.
                val count = (2 + Math.random() * 3).toInt()
                val uuid = UUID.randomUUID()
                    .toString().replace(Regex(StringDecoder.decode("")), "")
                // Keeps the first (count-1)/count of the string using integer division. For 10
                // characters and count 3, 10/3 is 3, and 3 times 2 gives 6 characters.
                val substring = uuid.substring(0, uuid.length / count * (count - 1))
                onPathScanned(StringDecoder.decode("") + substring)
                try {
                    Thread.sleep(100L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        // shutdown lets the queued task finish and then releases the thread; it does not interrupt
        // the task.
        executor.shutdown()
    }

    private fun startProgressAnimation() {
        // Drives the progress view from 0 to 100 over five seconds, slowing toward the end.
        val animator = ObjectAnimator.ofInt(
            binding.progressView,
            StringDecoder.decode(""),
            0,
            100
        )
        animator.duration = 5000L
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The result shows here once the junk scan has reported; else at its first report
                if (scanReported) {
                    showCleanDoneUi()
                }
            }
        })

        this.animator = animator
        AnimatorHelper.prepare()

        this.animator?.start()
    }

    private fun showCleanDoneUi() {
        binding.ivBack.imageTintList =
            ColorStateList.valueOf(Color.parseColor(StringDecoder.decode("")))
        binding.tvTitle.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.layoutScanning.visibility = View.GONE
        binding.layoutResult.visibility = View.VISIBLE
        // A zero total, as when nothing is checked, makes the tap do nothing.
        binding.tvClean.setOnClickListener {
            if (totalSize != 0L) {
                startCleanAnim()
                EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            }
        }

        // Passes the engine-reported size, from which the view model builds the junk list.
        initRv(totalSize)

        EventLogger.sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
    }

    private fun initRv(size: Long) {
        viewModel?.loadJunkList(size)
        binding.rvJunk.apply {
            layoutManager = LinearLayoutManager(this@DeepCleanScanActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        // Each checkbox toggle recomputes the summary, which also rewrites totalSize.
        mAdapter.onItemChecked = { _, _ ->
            updateJunkSummary()
        }
    }

    private fun updateJunkSummary() {
        // Reset first because the loop below adds to it. The empty branch leaves it at zero, which
        // disables cleaning.
        totalSize = 0L
        val checkedItems = mAdapter.data.filter { it.isChecked }
        if (checkedItems.isEmpty()) {
            binding.tvClean.text = StringDecoder.decode("")
            binding.tvClean.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.tvClean.setBackgroundResource(R.drawable.corners_8_stroke_ffdddddd)
            binding.tvJunkSize.text = StringDecoder.decode("")
            binding.tvJunkUnit.text = StringDecoder.decode("")
        } else {
            // The labels are rewritten on every pass, so only the last pass, holding the full sum,
            // remains. For example, checked sizes 300 and 200 show 300, then 500.
            checkedItems.forEachIndexed { _, item ->
                totalSize += item.size
                val sizeText = FileSizeUtils.formatSize(totalSize)
                binding.tvClean.text = StringDecoder.decode("") + sizeText?.first + sizeText?.second + ")"
                binding.tvClean.setBackgroundResource(R.drawable.corners_8_ff2196ff)
                binding.tvClean.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.tvJunkSize.text = sizeText?.first
                binding.tvJunkUnit.text = sizeText?.second
            }
        }
    }

    private fun initContentRv() {
        findViewCached<RecyclerView>(R.id.rv)?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Built from fresh items from createContentItems and bound to the layout's rv list, not to
        // rvJunk.
        contentAdapter = object : BaseQuickAdapter<DeepCleanContent, BaseViewHolder>(R.layout.item_deep_clean_content, createContentItems()) {
            override fun convert(holder: BaseViewHolder, item: DeepCleanContent) {
                bindContentItem(holder, item)
            }

            private fun bindContentItem(holder: BaseViewHolder, item: DeepCleanContent) {
                holder.setImageResource(R.id.item_left_icon, item.icon)
                holder.setText(R.id.item_title, item.title)
                val checkbox = holder.itemView.findViewById<AppCompatCheckBox?>(R.id.item_check_check_box)
                // These rows are display-only, so their checkbox is hidden.
                checkbox?.visibility = View.GONE
            }
        }
        findViewCached<RecyclerView>(R.id.rv)?.adapter = contentAdapter
    }

    private fun startCleanAnim() {
        binding.layoutScanning.visibility = View.GONE
        binding.layoutResult.visibility = View.GONE
        binding.layoutCleaning.visibility = View.VISIBLE
        // Tied to the activity lifecycle, so leaving the screen during the three-second wait
        // cancels the job before cleaning starts.
        lifecycleScope.launch {
            delay(3000)
            CleanEngine.cleanJunk {
                EventLogger.sendEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                goToResultPage()
            }
        }
    }

    private fun goToResultPage() {
        // totalSize here is the sum of the checked rows if the junk list has loaded; otherwise it
        // is the engine-reported size.
        val sizeText = FileSizeUtils.formatSize(totalSize)
        NewResultPageActivity.start(
            0,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            sizeText?.first + sizeText?.second + StringDecoder.decode(""),
            this,
            true
        )
        EventLogger.sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        EventLogger.sendEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Finishing right after starting the result page removes this screen from the back stack.
        finish()
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DeepCleanScanActivity::class.java))
        }
    }
}
