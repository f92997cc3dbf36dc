/*
 * Draws random integers in a configured range and shows them with an animation, a coloured
 * gradient background, a result grid, and a sum and average. Every call to generateNumbers reads
 * the settings from CommonUtils: minimum, maximum, count, exclusions, repetitions and at-once
 * mode. It validates them, fills selectedNumbers and resultItems on the main thread, and then
 * starts an AnimatorSet. The set's end listener writes every visible result. While a draw is
 * pending, GenerateRunnable reposts itself on the main handler so the number text keeps changing,
 * and the end listener removes it. The generating flag keeps draws from overlapping, and
 * onGenerateClick clears all state before each new draw.
 */
package app.random.ui

import log.AppLog
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simplerandomnumber.data.NumberData
import com.meldatro.apps.simplerandomnumber.ui.main.MainActivity
import com.bumptech.glide.Glide
import com.meldatro.apps.simplerandomnumber.R
import com.afollestad.materialdialogs.MaterialDialog
import common.utils.CommonUtils
import decoration.GridSpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.FragmentNumberBinding
import base.BaseFragment

class NumberFragment : BaseFragment<FragmentNumberBinding, MainViewModel>(
    R.layout.fragment_number,
    MainViewModel::class
) {
    /**
     * Set to true when generateNumbers starts. It goes back to false when a validation check
     * fails, at the very end of the animation-end block, or when onGenerateClick or the reset
     * dialog forces it. While it is true, generateNumbers returns at once.
     */
    private var generating = false
    /**
     * Created once, so that the same object is passed to postDelayed and to removeCallbacks. Each
     * removal then finds the queued copy.
     */
    private var generateRunnable = GenerateRunnable()
    /**
     * Numbers accepted in the current draw, in draw order. They are used for the no-repeat check,
     * the result text, the sum, the average, copy and share.
     */
    private var selectedNumbers: MutableList<Int> = mutableListOf()
    /**
     * The adapter is built on the first getAdapter() call, with the view model and a Glide request
     * manager bound to this fragment.
     */
    private val adapterLazy = lazy { MainRecyclerAdapter(getViewModel(), Glide.with(this)) }
    /**
     * One NumberData per accepted number, with its colour. Its size before each add is the index
     * used to pick that colour.
     */
    private var resultItems = arrayListOf<NumberData>()
    /**
     * Shuffled palette of twelve colour resource ids. It is reshuffled only when a draw starts
     * with resultItems empty.
     */
    private var colors = listOf<Int>()
    /**
     * Replaced by a new set on every draw. onGenerateClick strips its listeners before cancelling
     * it, so an earlier draw's end listener cannot write results over the new round.
     */
    private var animatorSet: AnimatorSet? = AnimatorSet()
    private val accelerateInterpolator = AccelerateInterpolator()
    /**
     * A tension of 4 overshoots the target further than the default before settling.
     */
    private val overshootInterpolator = OvershootInterpolator(4F)

    /**
     * A main-looper handler that carries only GenerateRunnable. Removing callbacks here is what
     * stops the rolling number.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Each pass reads the same range keys as generateNumbers, shows one random value in
     * numberText, and queues itself again. The text therefore keeps changing on every main-loop
     * pass until removeCallbacks is called from onPause, a failed validation, the animation end or
     * the next generate click.
     */
    inner class GenerateRunnable : Runnable {
        override fun run() {

            val minValue = CommonUtils.getInt(
                requireContext(),
                "NUMBER_MINIMUM_VALUE",
                1
            )
            val maxValue = CommonUtils.getInt(
                requireContext(),
                "NUMBER_MAXIMUM_VALUE",
                45
            )

            // If getRandomNumber throws, the text shows "?", but the loop still reposts below and
            // keeps trying on the next pass.
            try {
                val item = CommonUtils.getRandomNumber(
                    minValue,
                    maxValue
                )
                AppLog.log("generateRunnable item : $item")

                getBinding()?.numberText?.text = String.format("%d", item)

            } catch (e: Exception) {
                e.printStackTrace()
                getBinding()?.numberText?.text = "?"
            }

            // The zero delay puts the next pass straight back on the main queue. Nothing inside
            // the runnable ever stops the loop.
            handler.postDelayed(this, 0)
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)

        // onResume runs only when the fragment becomes visible and is added.
        if (visible && isAdded) onResume()
    }

    /**
     * This stops the rolling display when the fragment leaves the foreground. onResume does not
     * post the runnable again; only onGenerateClick does.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(generateRunnable)
    }

    /**
     * The three placeholder setups do nothing. The real work is in setupViews, which wires the
     * scroll arrow and the result grid. requireActivity() throws if the fragment is not attached.
     */
    override fun onViewInit(bundle: Bundle?) {
        requireActivity()

        setupPlaceholderTwo()
        setupPlaceholderOne()
        setupPlaceholderThree()

        setupViews()
    }


    override fun onResume() {
        super.onResume()

        // onResume can also be called from onVisibleChanged. This check ends the call when the
        // fragment is not actually in the resumed state.
        if (!isResumed) return
        startGeneratingIfIdle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses BaseFragment's initialized flag, so the body runs at most once until the flag is
     * cleared. The posted block only calls noOp, so the lasting effect is setting the flag.
     */
    fun startGeneratingIfIdle() {
        if (isInitialized()) return

        setInitialized(true)

        Handler(Looper.getMainLooper()).postDelayed(
            {
                noOp()
            },
            0L
        )
    }


    /**
     * Validates the settings in a fixed order and either aborts with a toast or draws. Results are
     * written later, by the animation end listener.
     */
    fun generateNumbers() {

        if (generating) return
        generating = true

        val minValue = CommonUtils.getInt(
            requireContext(),
            "NUMBER_MINIMUM_VALUE",
            1
        )
        val maxValue = CommonUtils.getInt(
            requireContext(),
            "NUMBER_MAXIMUM_VALUE",
            45
        )
        // Defaults to one result when nothing is stored.
        val numberOfResults = CommonUtils.getInt(
            requireContext(),
            "NUMBER_NUMBER_OF_RESULTS_VALUE",
            1
        )
        // The !! throws a NullPointerException if CommonUtils.getString returns null.
        val excludedNumbers = CommonUtils.getString(
            requireContext(),
            "EXCLUDE_NUMBER_VALUE",
            ""
        )!!
        val repetitions = CommonUtils.getBoolean(
            requireContext(),
            "NUMBER_REPETITIONS_VALUE",
            false
        )
        val generateAtOnce = CommonUtils.getBoolean(
            requireContext(),
            "GENERATE_AT_ONCE_VALUE",
            false
        )

        AppLog.log("minValue : $minValue, maxValue : $maxValue, numberOfResults : $numberOfResults, excludedNumbers : $excludedNumbers, repetitions : $repetitions, generateAtOnce : $generateAtOnce")


        //파싱
        val numberList = excludedNumbers.split(",")

        // Keeps only whole numbers inside min..max. Example: "3, 7,,x,50" with range 1..45 splits
        // into five tokens. The empty token is skipped, "x" gives null, and 50 is out of range,
        // which leaves [3, 7].
        val excludedNumbersListIntegers = arrayListOf<Int?>()
        for (i in numberList.indices) {
            val number = numberList[i].trim()
            if (TextUtils.isEmpty(number)) continue

            try {
                val numberInt = number.toIntOrNull()
                AppLog.log("numberInt : $numberInt")

                if (numberInt != null && numberInt in minValue..maxValue) {
                    excludedNumbersListIntegers.add(numberInt)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //중복제거하고 담기
        val excludedNumberList = excludedNumbersListIntegers.toSet().toList()

        // excludedNumberList holds each excluded value once. An input of "5,5" therefore counts as
        // a single exclusion in the size checks below.
        AppLog.log("excludedNumberList : $excludedNumberList")


        // size is how many values can still be drawn. Example: range 1..45 with [3, 7] excluded
        // gives span 44, then 44 - 2 = 42, and the increment makes 43.
        var span = maxValue - minValue

        //((max - min) - 제외수) + 1
        var size = span - excludedNumberList.size
        // The increment is skipped when size is already Int.MAX_VALUE, so the count does not wrap
        // to a negative value.
        if (size < Int.MAX_VALUE) size++

        if (minValue > maxValue) {
            // Every failure branch vibrates, shows a toast, clears generating, stops the rolling
            // runnable and shows "?". Only the first failing check reports.
            CommonUtils.vibrate(context, 10)
            val str = StringBuffer().append(
                getString(
                    R.string.validation_message_3
                )
            )

            CommonUtils.showToast(context, str.toString())
            generating = false
            handler.removeCallbacks(generateRunnable)
            getBinding()?.numberText?.text = "?"

        } else if (!repetitions && maxValue != minValue && span < numberOfResults - 1) {
            // This check runs only without repetitions and when min differs from max. Example:
            // range 1..5 gives span 4. Asking for 6 results tests 4 < 5 and aborts, while asking
            // for 5 passes.
            CommonUtils.vibrate(context, 10)
            val str = StringBuffer().append(
                getString(
                    R.string.validation_message_4
                )
            )

            CommonUtils.showToast(context, str.toString())
            generating = false
            handler.removeCallbacks(generateRunnable)
            getBinding()?.numberText?.text = "?"

        } else if (numberOfResults == 0) {
            // The zero-count message gets " 0" appended to the string resource.
            CommonUtils.vibrate(context, 10)
            var str = StringBuffer().append(
                getString(
                    R.string.validation_message_5
                )
            ).append(" 0")

            CommonUtils.showToast(context, str.toString())
            generating = false
            handler.removeCallbacks(generateRunnable)
            getBinding()?.numberText?.text = "?"
        } else if (numberOfResults > size) {
            // This compares against the exclusion-aware count, with or without repetitions.
            // Example: range 1..5 with repetitions on and a count of 10 gives 10 > 5, so the draw
            // is rejected.
            AppLog.log("numberOfResults >= size - excludedNumberList.size ::::: $size")
            AppLog.log("numberOfResults : $numberOfResults, maxValue : $maxValue, minValue : $minValue, excludedNumberList.size : ${excludedNumberList.size}")
            CommonUtils.vibrate(context, 10)
            val str = StringBuffer().append(
                getString(
                    R.string.validation_message_2
                )
            )

            CommonUtils.showToast(context, str.toString())
            generating = false
            handler.removeCallbacks(generateRunnable)
            getBinding()?.numberText?.text = "?"

        } else {


            // Since onGenerateClick clears resultItems first, each click through that path starts
            // with a fresh colour order.
            if (resultItems.size == 0)
                colors =
                    listOf(
                        R.color.color1,
                        R.color.color2,
                        R.color.color3,
                        R.color.color4,
                        R.color.color5,
                        R.color.color6,
                        R.color.color7,
                        R.color.color8,
                        R.color.color9,
                        R.color.colorA6,
                        R.color.colorA7,
                        R.color.colorA8
                    ).shuffled()

            // If the rolling runnable is queued, its next pass overwrites this "?".
            getBinding()?.numberText?.text = "?"


            // Drawing runs on Dispatchers.Main, the thread on which the generate and reset
            // handlers clear and read the same lists.
            CoroutineScope(Dispatchers.Main).launch {
                // Holds the single number drawn in one-at-a-time mode. In at-once mode it stays a
                // blank NumberData and is never read.
                var numberItem = NumberData()


                // Draws until the requested count is reached. A repeated value is redrawn when
                // repetitions are off. An excluded value is redrawn while enough allowed values
                // remain; otherwise the loop stops with fewer results.
                while (selectedNumbers.size < numberOfResults) {

                    val item = CommonUtils.getRandomNumber(
                        minValue,
                        maxValue
                    )
                    AppLog.log("item : $item")

                    //중복 제거
                    if (!repetitions && selectedNumbers.contains(item)) {
                        continue
                    }

                    //제외수 아이템이 포함된 경우,
                    if (excludedNumberList.contains(item)) {


                        // Example: range 1..10 gives 10 values. With 3 excluded and a count of 7,
                        // 7 <= 7 holds, so the excluded draw is retried.
                        val size = maxValue - minValue + 1

                        AppLog.log("size : $size")
                        AppLog.log("excludedNumberList.size : ${excludedNumberList.size}")
                        AppLog.log("size - excludedNumberList.size : ${size - excludedNumberList.size}")
                        if (numberOfResults <= size - excludedNumberList.size) {
                            continue
                        } else {
                            AppLog.log("numberOfResults >= size - excludedNumberList.size")
                            break
                        }
                    }


                    selectedNumbers.add(item)


                    // Colours cycle through the shuffled palette by position. Position 12 takes
                    // colors[0] again, because 12 % 12 = 0.
                    val resultIndex = resultItems.size

                    val listItem = NumberData()
                    var colorIndex = resultIndex % colors.size
                    if (colorIndex >= colors.size) colorIndex = colors.random()
                    listItem.color = colors[colorIndex]
                    listItem.number = item
                    resultItems.add(listItem)


                    // In one-at-a-time mode the loop ends after the first accepted number. In
                    // at-once mode it runs until numberOfResults numbers have been taken.
                    if (!generateAtOnce) {
                        numberItem = listItem
                        break
                    }
                }

                withContext(Dispatchers.Main) {


                    // A new set for each draw, so the cancel in onGenerateClick always reaches the
                    // latest animation.
                    animatorSet = AnimatorSet()
                    val rotationAnimator = ObjectAnimator.ofFloat(
                        getBinding()?.numberContainer,
                        "rotation",
                        0f,
                        0f
                    ).apply {
                        duration = 300
                        interpolator = accelerateInterpolator
                    }

                    val scaleXAnimator = ObjectAnimator.ofFloat(
                        getBinding()?.numberContainer,
                        "scaleX",
                        1f,
                        1f
                    ).apply {
                        duration = 300
                        interpolator = overshootInterpolator
                    }

                    val scaleYAnimator = ObjectAnimator.ofFloat(
                        getBinding()?.numberContainer,
                        "scaleY",
                        1f,
                        1f
                    ).apply {
                        duration = 300
                        interpolator = overshootInterpolator
                    }

                    val alphaAnimator = ObjectAnimator.ofFloat(
                        getBinding()?.contentLayout,
                        "alpha",
                        1f,
                        1f
                    ).apply {
                        duration = 300
                    }


                    // The rotation runs first for 300 ms, then both scales and the alpha run
                    // together for another 300 ms. The results are written only in onAnimationEnd,
                    // about 600 ms after the draw.
                    animatorSet?.play(scaleXAnimator)
                        ?.with(scaleYAnimator)
                        ?.with(alphaAnimator)
                        ?.after(rotationAnimator)
                    // Only onAnimationEnd does any work. The other overrides just call super.
                    animatorSet?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)


                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            // Posting runs the result writing after this end callback returns. The
                            // set is stripped of listeners and cancelled, and the rolling number
                            // stops, before anything is written.
                            Handler(Looper.getMainLooper()).post {
                                animatorSet?.removeAllListeners()
                                animatorSet?.cancel()
                                handler.removeCallbacks(generateRunnable)


                                // A random colour drives both the gradient and the contrast
                                // choice. A dark colour gives white number text and a light one
                                // gives black. The same colour is passed to MainActivity, so the
                                // fragment must be hosted in MainActivity or the cast throws.
                                val color = CommonUtils.getRandomColor()
                                if (CommonUtils.isDarkColor(color)) {


                                    val fontColor =
                                        ContextCompat.getColor(
                                            requireContext(),
                                            android.R.color.white
                                        )

                                    getBinding()?.numberText?.setTextColor(
                                        fontColor
                                    )


                                    (activity as MainActivity).setFontColor(fontColor)
                                } else {

                                    val fontColor =
                                        ContextCompat.getColor(
                                            requireContext(),
                                            android.R.color.black
                                        )

                                    getBinding()?.numberText?.setTextColor(
                                        fontColor
                                    )

                                    (activity as MainActivity).setFontColor(fontColor)
                                }

                                // The title and icon stay black whichever background colour was
                                // picked.
                                val newFontColor =
                                    ContextCompat.getColor(
                                        requireContext(),
                                        android.R.color.black
                                    )

                                getBinding()?.titleText?.setTextColor(
                                    newFontColor
                                )
                                getBinding()?.iconImage?.setImageTintList(
                                    ColorStateList.valueOf(newFontColor)
                                )

                                // 알파 값을 떼고 RGB 부분만 사용
                                val colorFormat = Integer.toHexString(color)
                                val rgb = colorFormat.removeRange(0, 2)
                                val colorResult = String.format("#E6%s", rgb)
                                Color.parseColor(colorResult)

                                // The gradient fades from the picked colour at the top to white at
                                // the bottom, with square corners, and is set as the background of
                                // backgroundImage.
                                val gradientDrawable = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(color, Color.WHITE)
                                )

                                gradientDrawable.cornerRadius = 0f
                                getBinding()?.backgroundImage?.setBackgroundDrawable(gradientDrawable)


                                // Both modes refresh the grid. Only one-at-a-time mode puts the
                                // drawn number in numberText. At-once mode keeps whatever the
                                // rolling runnable last showed.
                                if (!generateAtOnce) {
                                    getBinding()?.numberText?.text =
                                        numberItem.number.toString()


                                    updateResults()
                                    getBinding()?.recyclerView?.visibility = View.VISIBLE
                                } else {
                                    updateResults()
                                    getBinding()?.recyclerView?.visibility = View.VISIBLE
                                }

                                // Example: selectedNumbers [3, 17, 42] gives "3, 17, 42", a sum of
                                // 62 and an average of 62 / 3.0, about 20.67, passed to
                                // formatDecimal.
                                val itemStr = selectedNumbers.joinToString(", ")
                                getBinding()?.resultText?.text = itemStr

                                //합계
                                val sumText =
                                    getBinding()?.sumText
                                val sumStrBuffer = StringBuffer().append(
                                    getString(
                                        R.string.sum
                                    )
                                )
                                    .append(" : ")

                                val intSum = selectedNumbers.sum()

                                sumStrBuffer.append(
                                    CommonUtils.formatNumber(intSum)
                                )

                                sumText?.text = sumStrBuffer.toString()

                                //평균값
                                val averageText =
                                    getBinding()?.averageText
                                // Divides by how many numbers were drawn.
                                val avgStrBuffer = StringBuffer().append(
                                    getString(
                                        R.string.average
                                    )
                                )
                                    .append(" : ")
                                    .append(
                                        CommonUtils.formatDecimal(
                                            intSum.toDouble() / selectedNumbers.size
                                        )
                                    )


                                averageText?.text = avgStrBuffer.toString()


                                // Cleared last, so a new draw can pass the guard only after every
                                // label has been written.
                                generating = false
                            }
                        }

                        override fun onAnimationPause(animation: Animator) {
                            super.onAnimationPause(animation)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            super.onAnimationRepeat(animation)
                        }

                        override fun onAnimationResume(animation: Animator) {
                            super.onAnimationResume(animation)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                        }
                    })
                    animatorSet?.start()


                }
            }

        }
    }

    /**
     * Reading the lazy value builds the adapter on the first call.
     */
    fun getAdapter(): MainRecyclerAdapter {
        return adapterLazy.value
    }


    private fun setupViews() {

        setupScrollListener()

        setupRecyclerView()
    }


    private fun setupPlaceholderOne() = Unit

    private fun setupPlaceholderTwo() = Unit

    private fun setupPlaceholderThree() = Unit

    private fun noOp() = Unit

    private fun setupScrollListener() {

        getBinding()?.scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 300) {
                    // The arrow shows once the scroll offset passes 300 px and hides again at 300
                    // or below.
                    getBinding()?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                } else {
                    getBinding()?.scrollArrow?.setVisibleArrow(View.GONE)
                }
            }
        )
    }

    /**
     * A four-column vertical grid. Items of view type 1 span all four columns and others take one
     * cell. The adapter is set before the lookup, so itemCount is read from getAdapter(), and an
     * empty adapter gives span 1.
     */
    fun setupRecyclerView() {
        getBinding()?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(false)
            recyclerView.adapter = getAdapter()
            recyclerView.layoutManager =
                GridLayoutManager(
                    recyclerView.context,
                    4,
                    RecyclerView.VERTICAL,
                    false
                )
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (recyclerView.adapter?.itemCount!! > 0) {
                            when ((recyclerView.adapter as MainRecyclerAdapter).getItemViewType(position)) {
                                1 -> 4
                                else -> 1
                            }
                        } else {
                            1
                        }
                    }
                }

            // Replaces any existing scroll listeners before the decoration is added.
            resetRecyclerScroll()


            // A 10 dp gap between the four columns. applyPadding is given 10 dp for each of its
            // four values.
            val space = GridSpacingItemDecoration(
                4,
                CommonUtils.dpToPx(recyclerView.context, 10f)
            )
            space.applyPadding(
                recyclerView,
                CommonUtils.dpToPx(recyclerView.context, 10f),
                CommonUtils.dpToPx(recyclerView.context, 10f),
                CommonUtils.dpToPx(recyclerView.context, 10f),
                CommonUtils.dpToPx(recyclerView.context, 10f)
            )
            recyclerView.addItemDecoration(space)
        }
    }


    /**
     * Copies the current draw as comma-separated text. An empty draw joins to "", so nothing is
     * copied and no toast appears.
     */
    fun onCopyClick(v: View) {

        val str = selectedNumbers.joinToString(", ")

        if (!TextUtils.isEmpty(str)) {
            CommonUtils.copyToClipboard(context, str)
            CommonUtils.showToast(context, getString(
                R.string.select_main_4
            ))
        }
    }


    /**
     * The order matters here. The rolling display starts, the old animator is silenced, the lists
     * and labels are cleared, and generating is forced to false so that generateNumbers is not
     * blocked by a draw that was still animating.
     */
    fun onGenerateClick(view: View) {


        getBinding()?.numberText?.text = ""


        handler.removeCallbacks(generateRunnable)
        // Removing before posting leaves exactly one queued copy, even after repeated clicks.
        handler.postDelayed(generateRunnable, 0)

        val animator = animatorSet
        // Listeners are removed before cancel, because cancelling ends the set, and its end
        // listener would otherwise write the previous draw's results.
        animator?.let {
            animator.removeAllListeners()
            animator.cancel()
        }

        selectedNumbers.clear()
        resultItems.clear()

        getBinding()?.recyclerView?.visibility = View.VISIBLE


        // Hands the emptied resultItems to the view model so the grid clears.
        updateResults()

        getBinding()?.resultText?.text = ""

        val sumStrBuffer = StringBuffer().append(
            getString(
                R.string.sum
            )
        )
            .append(" : ")

        getBinding()?.sumText?.text = sumStrBuffer.toString()

        //평균값
        val avgStrBuffer = StringBuffer().append(
            getString(
                R.string.average
            )
        ).append(" : ")

        getBinding()?.averageText?.text = avgStrBuffer.toString()


        generating = false
        generateNumbers()
    }

    fun onEmptyClick(v: View) {

    }


    /**
     * Clears the results only after the OK button. Cancel, back or a tap outside the dialog closes
     * it with nothing changed. The handler and animatorSet are not touched here.
     */
    fun onResetClick(view: View) {
        context?.let { context ->
            MaterialDialog(context).apply {
                message(R.string.validation_direct)
                cancelable(true)
                positiveButton(android.R.string.ok) { dialog ->
                    selectedNumbers.clear()
                    resultItems.clear()

                    getBinding()?.recyclerView?.visibility = View.VISIBLE

                    updateResults()

                    getBinding()?.resultText?.text = ""



                    val sumStrBuffer = StringBuffer().append(
                        getString(
                            R.string.sum
                        )
                    )
                        .append(" : ")

                    getBinding()?.sumText?.text = sumStrBuffer.toString()

                    //평균값
                    val avgStrBuffer = StringBuffer().append(
                        getString(
                            R.string.average
                        )
                    )
                        .append(" : ")

                    getBinding()?.averageText?.text = avgStrBuffer.toString()


                    generating = false
                }
                negativeButton(android.R.string.cancel)
                show()
            }
        }
    }

    /**
     * Shares the same comma-separated text as copy, under the number_10 title, and only when at
     * least one number was drawn.
     */
    fun onShareClick(v: View) {
        val str = selectedNumbers.joinToString(", ")

        if (!TextUtils.isEmpty(str)) {
            CommonUtils.shareText(context, getString(
                R.string.number_10
            ), str)
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking scroll listeners on the grid.
     */
    fun resetRecyclerScroll() {
        getBinding()?.recyclerView?.let { view ->
            view.clearOnScrollListeners()
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (view.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                }
            })
        }
    }

    fun scrollToTop() {
        // Targets y = 1, which is at or below the 300 px threshold, so the arrow hides once
        // scrolling finishes.
        getBinding()?.scrollView?.smoothScrollTo(0, 1)
    }


    /**
     * Hands the adapter's current items and resultItems to the view model, then calls notifyDataSetChanged() on
     * the adapter.
     */
    fun updateResults() {
        // Called after every change to resultItems, so the grid matches the current draw.
        getViewModel().updateItems(
            getAdapter().getItems(),
            resultItems
        )

        getAdapter().notifyDataSetChanged()
    }


    companion object {
        /**
         * The argument bundle is empty, and the fragment code reads no arguments.
         */
        fun create(): NumberFragment {

            val args = Bundle()

            val fragment = NumberFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
