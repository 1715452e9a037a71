/*
 * Shows a grid of avatar choices that the shared add-form view model builds from the selected
 * photo, which arrives as a navigation argument. A tap writes the chosen photo into the previous
 * back stack entry's saved state under AddFragment.AVATAR_SELECTED and closes the sheet, so the
 * add form can read the result once it is back on top. The binding lives only between onCreateView
 * and onDestroyView.
 */
package app.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.scheduling.loadAvatar
import app.ui.binding.ListBinding
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddFragment
import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddPersonViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Offers the bundled avatars, with the person's own photo among them, and hands the one picked
 * back to the add form.
 */
class AvatarBottomSheet : BottomSheetDialogFragment() {

    /**
     * Held only while the view exists and cleared in onDestroyView, so the sheet keeps no
     * reference to a destroyed view tree.
     */
    private var binding: ListBinding? = null

    private val args: AvatarBottomSheetArgs by navArgs()

    /**
     * The add form's view model, already made by the form that opened this sheet.
     */
    private val viewModel: AddPersonViewModel by navGraphViewModels(R.id.nav_add)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val sheetBinding = ListBinding.inflate(inflater, container, false)
        binding = sheetBinding
        val choices = viewModel.getPhotoChoices(args.selectedPhoto)
        // An empty list shows the empty text instead of a blank grid.
        sheetBinding.emptyText.visibility = if (choices.isEmpty()) View.VISIBLE else View.GONE
        sheetBinding.itemList.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        sheetBinding.itemList.adapter = AvatarAdapter(choices) { photo ->
            findNavController().previousBackStackEntry?.savedStateHandle
                ?.set(AddFragment.AVATAR_SELECTED, photo)
            dismiss()
        }
        return sheetBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, which releases the adapter and
        // its pick lambda, since that lambda refers to this fragment.
        binding?.itemList?.adapter = null
        binding = null
    }

    private class AvatarAdapter(
        private val photos: List<String>,
        private val onPick: (String) -> Unit,
    ) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

        class AvatarViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
            val image = LayoutInflater.from(parent.context)
                .inflate(R.layout.avatar_item, parent, false) as ImageView
            return AvatarViewHolder(image)
        }

        override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
            val photo = photos[position]
            holder.image.loadAvatar(photo)
            // The listener is set on every bind because holders are recycled across positions;
            // each listener captures the photo for its own position.
            holder.image.setOnClickListener { onPick(photo) }
        }

        override fun getItemCount(): Int = photos.size
    }

    private companion object {
        /**
         * Four avatars per grid row.
         */
        const val COLUMNS = 4
    }
}
