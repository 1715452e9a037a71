/*
 * Shows a card editor that loads a card by id, displays its drawable, and lets the user generate
 * an image from it and share that image. The view model is scoped to the card_graph back stack
 * entry, not to this fragment. onCreateView inflates the binding and sets up insets, the enter
 * transition, the card observer and the click listeners. onViewCreated then collects share results
 * while STARTED: the right button calls createCardImage, and its outcome comes back through that
 * flow as either a share chooser or an error snackbar.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.hideSystemBars
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.isAndroid13OrHigher
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.EditorBinding
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.android.material.transition.MaterialContainerTransform
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import share.ShareResult

@AndroidEntryPoint
class CardSendFragment : Hilt_CardSendFragment() {

    private val args: CardSendFragmentArgs by navArgs()

    /**
     * Lazy because findNavController needs the fragment to be attached. getBackStackEntry throws
     * if card_graph is not on the back stack.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.card_graph)
    }

    /**
     * The owner, the creation extras and the Hilt factory all come from the graph entry, so
     * destinations in card_graph that scope the same way get the same instance.
     */
    private val viewModel: CardSendViewModel by viewModels(
        ownerProducer = { navBackStackEntry },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory(
                requireActivity(),
                navBackStackEntry.defaultViewModelProviderFactory
            )
        }
    )

    /**
     * Cleared in onDestroyView, so every binding!! call assumes the view currently exists.
     */
    private var binding: EditorBinding? = null

    /**
     * Holds the last card emitted by observeCard; the right button reads its fileName.
     */
    private lateinit var selectedCart: Card


    /**
     * Only the top margin changes. For example, a 24px status bar gives a top margin of 24 and
     * keeps left, right and bottom as they were. The insets are returned unconsumed.
     */
    private fun applyStatusBarMargin(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(leftMargin, statusBarHeight, rightMargin, bottomMargin)
            view.layoutParams = this
        }
        return insets
    }

    private fun shareImage(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/jpg"
        // The trimmed name is attached as EXTRA_TEXT only when it is non-empty, so a blank field
        // shares the image alone.
        binding!!.nameInput.text.trim().let {
            if (it.isNotEmpty())
                intent.putExtra(Intent.EXTRA_TEXT, it)
        }


        // API 33 and later need the ResolveInfoFlags overload; older versions use the int flag
        // form.
        val resInfoList: List<ResolveInfo> = if (isAndroid13OrHigher()) {
            requireActivity().packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else requireActivity().packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        // Every activity that can handle the intent gets read access to the uri, so whichever app
        // is picked in the chooser can open the image.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            requireActivity().grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        startActivity(Intent.createChooser(intent, getString(R.string.share_image)))
        // Logged right after the chooser launches, so it records that sharing was offered, not
        // that a send completed.
        AnalyticsEvents.logMessageSend(uri)
    }

    private fun setupClickListeners() {

        binding!!.leftButton.setOnClickListener {
            try {
                // An IllegalArgumentException from navigate, such as an action not valid from the
                // current destination, is swallowed instead of crashing.
                findNavController().navigate(CardSendFragmentDirections.actionCardSendFragmentToWishesDialogFragment())
            } catch (e: IllegalArgumentException) {
                // Navigation failed
            }
        }


        // While the keyboard is open the first click only closes it
        binding!!.rightButton.setOnClickListener {
            val container = ViewCompat.getRootWindowInsets(it)
            if (container != null && container.isVisible(WindowInsetsCompat.Type.ime())) {
                // While the IME is visible, this branch calls hideSystemBars and skips generating
                // the image.
                requireActivity().window.hideSystemBars(binding!!.root)
            } else {
                // selectedCart is set by the card observer; a tap before the first card arrives
                // is ignored.
                if (::selectedCart.isInitialized) viewModel.createCardImage(selectedCart.fileName)
            }
        }
    }

    private fun setupWindowInsets() {

        // Both the margin listener and the keyboard animation are installed only on Android 11 and
        // later; older versions keep the default layout.
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding!!.scrollView,
                ::applyStatusBarMargin
            )

            // Moves the bottom layout up together with the keyboard animation
            ViewCompat.setWindowInsetsAnimationCallback(
                binding!!.root,
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    // Runs on each frame of the inset animation. DISPATCH_MODE_STOP keeps the
                    // callback from reaching child views.
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {

                        // For example, at a frame where the keyboard is 300px tall, linearLayout
                        // moves up 300 and gets 300 bottom padding. Both return to 0 once the
                        // keyboard closes.
                        val imeHeight =
                            insets.getInsets(WindowInsetsCompat.Type.ime()).bottom


                        binding!!.linearLayout.translationY = -imeHeight.toFloat()

                        binding!!.linearLayout.setPadding(
                            binding!!.linearLayout.paddingLeft,
                            binding!!.linearLayout.paddingTop,
                            binding!!.linearLayout.paddingRight,
                            imeHeight
                        )

                        return insets
                    }
                }

            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditorBinding.inflate(inflater, container, false)

        setupWindowInsets()

        // The container transform runs for 300ms with a transparent scrim. Its container colors
        // come from colorSurfaceContainer, with magenta as the fallback if the attribute is
        // missing.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            setDrawingViewId(R.id.container)
            setDuration(300)
            setScrimColor(Color.TRANSPARENT)

            val typedArray = requireContext().obtainStyledAttributes(intArrayOf(R.attr.colorSurfaceContainer))

            setAllContainerColors(
                typedArray.getColor(0, Color.MAGENTA)

            )
            // The typed array is recycled right after its one color is read.
            typedArray.recycle()
        }


        binding!!.viewModel = viewModel
        // Tying data binding to the view lifecycle stops LiveData updates once the view is
        // destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner

        observeCard()

        setupClickListeners()

        return binding!!.root
    }



    private fun observeCard() {

        val cardId = args.cardId

        viewModel.getCard(cardId).observe(viewLifecycleOwner) { card ->
                selectedCart = card
                // getIdentifier maps the card's drawable name to a resource id and returns 0 when
                // no such drawable exists.
                val resourceDrawable =
                    resources.getIdentifier(
                        card.drawable,
                        "drawable",
                        requireActivity().packageName
                    )

                // Glide bypasses both disk and memory cache and loads at original size, then
                // center-crops into the avatar.
                Glide.with(binding!!.root).asDrawable().load(resourceDrawable)
                    .placeholder(resourceDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(binding!!.avatar)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared element name set here has to match the one used by the screen that navigates
        // here. Marking the view as a transition group makes the scroll view animate as one unit.
        ViewCompat.setTransitionName(binding!!.scrollView, getString(R.string.scroll_view_content_description_edit_birthday))
        ViewGroupCompat.setTransitionGroup(binding!!.scrollView, true)


        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                  viewModel.shareResults().collect { result ->
                    when(result) {
                        is ShareResult.Success -> {
                            // Assumes that a Success result always carries a uri.
                            shareImage(result.uri!!)
                        }
                        is ShareResult.Error -> {
                            requireActivity().showSnackbarWithAction(getString(R.string.error_generating_image))
                        }

                    }
                }
            }
        }
    }
}
