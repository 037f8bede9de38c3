/*
 * Lets the user name a photo and attach it to a business object. The image comes from the file at
 * the image_path argument or, without one, from the activity's BitmapViewModel; either way it is
 * scaled so its longer side is at most 1024 pixels and turned by the EXIF orientation of
 * imagePath. save checks the name, looks for duplicate names depending on VersionController and
 * network state, and encodes the PNG as Base64. It then either appends a local AttachmentLine or
 * sends the UploadAttachment with this fragment as listener. The attachment and listener must be
 * set before save.
 */
package b1.mobile.android.fragment.attachment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.http.exception.InternalServerError;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.attachment.AttachmentLine;
import b1.mobile.mbo.attachment.UploadAttachment;
import app.mobile.util.AlertUtil;
import app.mobile.util.AppLogger;
import app.mobile.util.CacheManager;
import app.mobile.util.DateUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import app.viewmodel.BitmapViewModel;

import b1.mobile.dao.DataAccessListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class AddAttachmentFragment extends Fragment implements DataAccessListener {

	protected View indicator;
	private EditText nameEdit;
	private IDataChangeListener listener;

	/**
	 * The pre and post hooks do nothing; the indicator is handled in save and in the result
	 * callbacks.
	 */
	@Override
	public void onPreDataAccess() {
	}

	@Override
	public void onPostDataAccess() {
	}

	@Override
	public void onPreDataAccess(BusinessObject bo) {
	}

	@Override
	public void onPostDataAccess(BusinessObject bo) {
	}

	private BitmapViewModel viewModel;

	public AddAttachmentFragment() {
		// Fragments are recreated through a public no-argument constructor; this one leaves the
		// change listener null.
		this(null);
	}

	public AddAttachmentFragment(IDataChangeListener listener) {
		indicator = null;
		uploadState = 0;
		this.listener = listener;
	}

	/**
	 * Working image; scaling and rotating each replace it with a new bitmap, and save compresses
	 * whatever it holds.
	 */
	private Bitmap bitmap;

	/**
	 * Null values from the view model are ignored, so the preview keeps its current image.
	 */
	private void setPreviewBitmap(ImageView to, Bitmap bitmap) {
		if (bitmap != null) {
			this.bitmap = bitmap;
			processImage();

			to.setImageBitmap(this.bitmap);
		}
	}

	private void processImage() {
		try {
			scaleBitmap();
			rotateByExif();
		} catch (Exception ex) {
			AppLogger.error(ex, ex.getMessage());
		}
	}

	private void loadBitmapFromPath(String path) {
		try {
			// decodeFile returns null for an unreadable file; scaleBitmap then throws, the error
			// is logged and the preview stays empty.
			bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
			scaleBitmap();
			rotateByExif();
		} catch (Exception ex) {
			AppLogger.error(ex, ex.getMessage());
		}
	}

	public String getTitle() {
		return ResourceUtil.getStringById(StringIds.ATTACHMENTS);
	}

	/**
	 * Not trimmed, so a name of only spaces enables Save; save trims it before use.
	 */
	protected boolean isNameNonEmpty() {
		return !nameEdit.getText().toString().isEmpty();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Scoped to the activity, so a bitmap posted there by another screen of the same activity
		// reaches this fragment.
		viewModel = new ViewModelProvider(requireActivity()).get(BitmapViewModel.class);

		setHasOptionsMenu(true);
		Bundle args = getArguments();
		upload.businessObjectType = getArguments().getString("businessObjectType");
		upload.businessObjectKey = getArguments().getString("businessobjectcode");
		long attEntry = getArguments().getLong("att_entry");
		// A positive att_entry, for example 15, sets both entries to "15" so save updates the
		// existing attachment; otherwise the empty attachmentEntry makes save add a new one.
		if (attEntry > 0) {
			upload.attachmentEntry = String.valueOf(attEntry);
			upload.absoluteEntry = String.valueOf(attEntry);
		} else {
			upload.attachmentEntry = "";
		}
		imagePath = args.getString("image_path");

	}

	private String imagePath;

	private MenuItem saveItem;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		menu.clear();

		saveItem = menu.add(1, 1, 1, StringIds.COMMON_SAVE);
		saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		saveItem.setEnabled(false);

		saveItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {

				save();

				return false;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateView(inflater);

		int colorScheme = AppContext.getInstance().getColorScheme().getHeaderColorId();
		// set header color
		if (colorScheme != 0) {
			if (view.findViewById(ViewIds.title) != null) {
				view.findViewById(ViewIds.title).setBackgroundColor(ResourceUtil.getColor2(colorScheme));
			}
		}
		nameEdit = (EditText) view.findViewById(ViewIds.imageName);
		nameEdit.setFocusable(true);
		nameEdit.setHint(ResourceUtil.getStringById(StringIds.PHOTO_NAME));
		nameEdit.requestFocus();

		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				saveItem.setEnabled(isNameNonEmpty());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		ImageView image = (ImageView) view.findViewById(ViewIds.image);
		// With a path the image is decoded now; otherwise the preview waits for the view model,
		// observed for the lifetime of this view.
		if (!StringUtils.isNullOrEmpty(imagePath)) {
			loadBitmapFromPath(imagePath);
			image.setImageBitmap(bitmap);
		} else {
			viewModel.getBitmapData().observe(getViewLifecycleOwner(), bitmap -> setPreviewBitmap(image, (Bitmap) bitmap));
		}

		indicator = view.findViewById(ViewIds.indicator);
		uploadState = 0;

		return view;
	}

	protected int uploadState;

	@Override
	public void onDataAccessFailed(BusinessObject bo, Throwable e) {
		// Internal server errors show an alert here; other failures go to the activity's listener
		// when the activity is a BaseActivity. Either way the indicator is hidden and Save
		// re-enabled so the user can retry.
		if (e instanceof InternalServerError) {
			((BaseActivity) getActivity()).showAlert(ResourceUtil.getStringById(StringIds.INTERNAL_SERVER_ERROR),
                    e.getMessage(), null);
		} else if (getActivity() != null && BaseActivity.class.isInstance(getActivity())) {
			((BaseActivity) getActivity()).getDataAccessListener().onDataAccessFailed(bo, e);
		}

		indicator.setVisibility(View.GONE);
		saveItem.setEnabled(true);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject bo) {
		indicator.setVisibility(View.GONE);
		Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG)
				.show();
		// The listener is told first, then the image is cached under the uploaded file name, then
		// this screen is popped.
		listener.onDataChanged(upload, this);
		CacheManager.putBitmap(upload.fileName, bitmap);

		getFragmentManager().popBackStack();
	}

	public void onAttachmentSaved() {
	}

	protected View inflateView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.add_attachment, null);
	}

	/**
	 * 50 MiB, that is 52,428,800 bytes, compared with the PNG bytes before Base64 encoding.
	 */
	private static final long maxFileSize = 50 * 1024 * 1024;

	public void save() {
		String inputString = nameEdit.getText().toString().trim();
		// Any of these characters rejects the name, including '.', so the ".png" added below is
		// always the only extension; "my.photo" is refused.
		char[] specialChars = { '"', '.', ',', '~', '!', '#', '$', '%', '^', '&', '*', '(', ')', '<', '>', '?', '|',
				'。', '，', '/' };
		for (char specialChar : specialChars) {
			if (inputString.indexOf(specialChar) >= 0) {
				AlertUtil.show(getActivity(), StringIds.ILLEGAL_CHARACTER);
				return;
			}
		}
		// For example "Receipt" is uploaded as "Receipt.png", while the duplicate checks and local
		// lines use the bare "Receipt".
		upload.fileName = inputString + ".png";
		// check for a duplicate file name only when the version controller returns false
		if (!VersionController.isSameAttachmentFileName()) {
			if (NetworkUtils.isOnline() && null != attachment && null != attachment.Lines) {
				for (AttachmentLine attachmentLine : attachment.Lines) {
					if (inputString.equals(attachmentLine.fileName)) {
						AlertUtil.show(getActivity(), StringIds.FILE_ALREADY_EXIST);
						return;
					}
				}
			}

			// Offline, an attachment whose AbsoluteEntry is 0 counts a line as a duplicate only if
			// it also has the same scIdForDivAtt; an attachment with an entry counts any line of
			// the same name.
			if (!NetworkUtils.isOnline()) {

				if (attachment.AbsoluteEntry.longValue() == 0) {
					if (null != attachment && null != attachment.Lines) {
						for (AttachmentLine attachmentLine : attachment.Lines) {
							if (inputString.equals(attachmentLine.fileName)
									&& attachmentLine.scIdForDivAtt.longValue() == attachment.scIdForDivAtt
											.longValue()) {
								AlertUtil.show(getActivity(), StringIds.FILE_ALREADY_EXIST);
								return;
							}
						}
					}
				} else {
					for (AttachmentLine attachmentLine : attachment.Lines) {
						if (inputString.equals(attachmentLine.fileName)) {
							AlertUtil.show(getActivity(), StringIds.FILE_ALREADY_EXIST);
							return;
						}
					}
				}
			}

		}
		// Disabled while the save runs so it is not sent twice; onDataAccessFailed turns it back
		// on.
		saveItem.setEnabled(false);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();

		// Too large: the alert is shown, the name is cleared and the screen closes without saving.
		if (b.length > maxFileSize) {
			((BaseActivity) getActivity()).showAlert(ResourceUtil.getStringById(StringIds.ATTACHMENT),
					ResourceUtil.getStringById(StringIds.ILLEGAL_PICTURE_SIZE), null);

			imageView.setImageBitmap(null);
			nameEdit.setText(null);

			getFragmentManager().popBackStack();

		} else {
			byte[] encode = Base64.encode(b, Base64.DEFAULT);
			String str = new String(encode, Charset.forName("UTF-8"));
			upload.file = str;
			indicator.setVisibility(View.VISIBLE);

			// Offline, or for an attachment read from the local database, the image is recorded as
			// a new local line instead of being sent; the listener and cache are updated as on a
			// server success, and onAttachmentSaved is the hook for subclasses.
			if (!NetworkUtils.isOnline() || attachment.isGetFromSQLite()) {
				AttachmentLine line = new AttachmentLine();
				line.AbsoluteEntry = attachment.AbsoluteEntry;
				line.fileName = inputString;
				line.fileExtension = "png";
				line.isOfflineSubmitted = "false";

				Date date = new Date();

				line.date = DateUtils.dateFormat.format(date);
				// Only a line of an attachment without a server entry gets the scIdForDivAtt,
				// which the offline duplicate check compares.
				if (attachment.AbsoluteEntry.longValue() == 0) {
					line.scIdForDivAtt = attachment.scIdForDivAtt;
				}

				if (attachment.Lines == null) {
					attachment.Lines = new ArrayList<AttachmentLine>();
				}
				attachment.Lines.add(line);
				notifyDataChanged();
				onAttachmentSaved();
			} else {
				// A null or empty attachment entry adds a new attachment; any other value updates
				// it, with this fragment receiving the result.
				String strAttachmentEntry = upload.attachmentEntry;
				if (strAttachmentEntry == null) {
					upload.add(this);
				} else {
					if (strAttachmentEntry.isEmpty()) {
						upload.add(this);
					} else {
						upload.update(this);
					}

				}

			}

		}
	}

	/**
	 * Reads the orientation from the file at imagePath; if it cannot be read the value stays
	 * normal and nothing turns. Only the 90, 180 and 270 degree tags rotate; mirrored orientations
	 * fall to the default.
	 */
	public void rotateByExif() {
		int exifOrientation = ExifInterface.ORIENTATION_NORMAL;
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException ex) {
			AppLogger.error(ex, ex.getMessage());
		}
		switch (exifOrientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotate(90);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotate(180);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotate(270);
			break;
		default:
			// don't rotate.
		}
	}

	public void rotate(float degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Tells the listener about the upload and caches the bitmap under its file name, as the server
	 * success path does, but without closing the screen.
	 */
	public void notifyDataChanged() {
		listener.onDataChanged(upload, this);
		CacheManager.putBitmap(upload.fileName, bitmap);
	}

	private UploadAttachment upload = new UploadAttachment();
	private ImageView imageView;

	// limit the longer side to 1024 pixels, keeping the aspect ratio
	public void scaleBitmap() {
		// Example: 3000 by 2000 gives ratio 1.5, so the height becomes 2000 × 1024 / 3000 ≈ 682.7,
		// truncated to 682, and the width 1024; a 1500 square becomes 1024 by 1024. Images within
		// 1024 on both sides are still recreated at their own size, without filtering.
		float originHeight = bitmap.getHeight();
		float originWidth = bitmap.getWidth();

		float ratio = originWidth / originHeight;
		float compressHeight = originHeight;
		float compressWidth = originWidth;
		if (originHeight > 1024 || originWidth > 1024) {
			if (ratio < 1) {
				compressWidth = originWidth * (1024 / originHeight);
				compressHeight = 1024;
			} else if (ratio > 1) {
				compressHeight = originHeight * (1024 / originWidth);
				compressWidth = 1024;
			} else {
				compressHeight = 1024;
				compressWidth = 1024;
			}

		}

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) compressWidth, (int) compressHeight, false);
	}

	/**
	 * Must be called before save, which reads the attachment's lines and entry.
	 */
	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	protected Attachment attachment;
}
