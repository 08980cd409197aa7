/*
 * Shows a full-screen news image that opens a store page when tapped, with a close button and a
 * "don't show again" toggle. The image drawable is picked by comparing the display's width/height
 * ratio against a fixed table of ratios, first in onStart and again on each configuration change.
 * onCreate lays the content out edge to edge with hidden system bars and wires the click handlers.
 * The toggle records its state in a shared preferences key that other code can read.
 */
package com.alvolia.journal

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alvolia.journal.databinding.ActivityNewsBinding
import kotlin.math.abs

class NewsActivity : AppCompatActivity() {

  private lateinit var binding: ActivityNewsBinding
  private lateinit var fullscreenImage: ImageView
  private lateinit var notShowAgainButton: ImageView

  // Drawable resource paired with the screen aspect ratio (width / height) it is made for
  private val allAspects = listOf(
    Pair(R.drawable.news_0_46,0.46f),
    Pair(R.drawable.news_0_56,0.56f),
    Pair(R.drawable.news_0_67,0.67f),
    Pair(R.drawable.news_0_75,0.75f),
    Pair(R.drawable.news_1_33,1.33f),
    Pair(R.drawable.news_1_50,1.50f),
    Pair(R.drawable.news_1_78,1.78f),
    Pair(R.drawable.news_2_16,2.16f)
  )

  /**
   * Picks the drawable whose ratio is nearest the display's width/height. For example, 1080x2400
   * gives 0.45, so 0.46 wins with delta 0.01; 2400x1080 gives 2.22, so 2.16 wins. The strict "<"
   * keeps the earlier entry on a tie.
   */
  fun calcAndSetFullScreenImage() {
    val displayMetrics = Resources.getSystem().displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    val imageAspect = screenWidth.toFloat() / screenHeight.toFloat()
    var minIndex = -1
    // The starting value is far above any possible delta, so the first entry always replaces it.
    var minDelta = 1000f
    for (i in allAspects.indices) {
      val delta = abs(imageAspect - allAspects[i].second)
      if (delta < minDelta) {
        minDelta = delta
        minIndex = i
      }
    }
    println("imageAspect: $imageAspect")
    println("minIndex: $minIndex")
    println("minDelta: $minDelta")
    println("allAspects[minIndex].0: ${allAspects[minIndex].first}")
    fullscreenImage.setImageResource(allAspects[minIndex].first)
  }

  /**
   * Converts dp to pixels using the system density, truncating the result. For example, at density
   * 2.75, 8 dp becomes 22 px.
   */
  private fun dp(value: Int): Int {
    return (value * Resources.getSystem().displayMetrics.density).toInt()
  }

  /**
   * Opens the store page with a view intent. If no activity handles it directly, the same intent
   * is retried through a chooser.
   */
  fun goToStoreFromWelcome() {
    try {
      val uri = Uri.parse("https://www.rustore.ru/catalog/app/" + "com.example.app")
      startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (_: ActivityNotFoundException) {
      val uri = Uri.parse("https://www.rustore.ru/catalog/app/" + "com.example.app")
      startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), null))
    }
  }

  /**
   * Rotation swaps width and height, so the aspect ratio changes and the image is chosen again.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    println("display: " + Resources.getSystem().displayMetrics.widthPixels + " x " + Resources.getSystem().displayMetrics.heightPixels + " onConfigurationChanged")
    calcAndSetFullScreenImage()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityNewsBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.closeButton.bringToFront()
    binding.notShowAgainButton.bringToFront()

    // Content draws behind the system bars, which are hidden. A swipe reveals them only
    // temporarily.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.systemBars())

    // Pads the root's top by the status-bar and cutout inset so the content clears the notch. Both
    // buttons get fixed 8 dp margins on their outer corners.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val topInset = insets.getInsets(
        WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
      ).top
      v.setPadding(v.paddingLeft, topInset, v.paddingRight, v.paddingBottom)

      val closeLp = binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams
      closeLp.topMargin = dp(8)
      closeLp.rightMargin = dp(8)
      binding.closeButton.layoutParams = closeLp

      val notShowLp = binding.notShowAgainButton.layoutParams as ViewGroup.MarginLayoutParams
      notShowLp.topMargin = dp(8)
      notShowLp.leftMargin = dp(8)
      binding.notShowAgainButton.layoutParams = notShowLp

      insets
    }

    // Картинка
    fullscreenImage = binding.fullscreenImage
    fullscreenImage.setOnClickListener {
      goToStoreFromWelcome()
    }

      // Кнопка закрытия
    val closeButton = binding.closeButton
    closeButton.isClickable = true
    closeButton.isFocusable = true
    closeButton.setOnClickListener {
      finish()
    }

    // Кнопка "не показывать больше"
    notShowAgainButton = binding.notShowAgainButton
    // The tag holds the toggle state: 0 means off and 1 means on. Each click flips it, swaps the
    // icon, and either writes "news_0" = 1 or removes that key from "MyPreferences".
    notShowAgainButton.tag = 0
    notShowAgainButton.setOnClickListener {
      val prefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
      if (notShowAgainButton.tag == 0) {
        notShowAgainButton.setImageResource(R.drawable.news_not_show_again_1)
        notShowAgainButton.tag = 1
        prefs.edit().putInt("news_0", 1).apply()
      } else {
        notShowAgainButton.setImageResource(R.drawable.news_not_show_again_0)
        notShowAgainButton.tag = 0
        prefs.edit().remove("news_0").apply()
      }
    }
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    println("display: " + Resources.getSystem().displayMetrics.widthPixels + " x " + Resources.getSystem().displayMetrics.heightPixels + " onPostCreate")
  }

  override fun onStart() {
    super.onStart()

    // The bars are hidden again here because they may be visible when the activity returns to the
    // foreground.
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.systemBars())

    // Runs after onCreate has assigned fullscreenImage, so the image view is ready to receive the
    // drawable.
    calcAndSetFullScreenImage()
  }

}
