/*
 * Shows Drive files as rows that display each file's name, and passes a tapped row's file id to a
 * callback that the caller supplies. Both lateinit properties must be set before the list is laid
 * out or tapped. updateFiles replaces the list and redraws every row.
 */
package ui.drive

import android.annotation.SuppressLint
import app.ui.binding.HeaderBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.api.services.drive.model.File

class FileListAdapter : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    lateinit var files: List<File>

    lateinit var onFileClick: (String) -> Unit

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FileViewHolder(
            HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) = holder.bind()

    @SuppressLint("NotifyDataSetChanged")
    fun updateFiles(newFiles: List<File>) {
        files = newFiles
        notifyDataSetChanged()
    }

    inner class FileViewHolder(private val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.container.setOnClickListener {
                // getOrNull covers a NO_POSITION (-1) index, which a row can report while it is
                // being laid out or removed; the click is then ignored.
                val folderID = (files.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener).id
                onFileClick(folderID!!)
            }
        }

        fun bind() {
            binding.titleText.text = files[bindingAdapterPosition].name
        }
    }

}
