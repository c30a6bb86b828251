package net.mivorio.dev421413.app550406;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One gallery page: the photo, loaded in the background, with its title and caption in a
 * SlidingPanel. A tap on the photo shows or hides the panel.
 */
public class PhotoViewerFragment extends Fragment implements View.OnClickListener {

	String assetPath;
	String title;
	PhotoPagerImageView image;
	private SlidingPanel panel;
	private PagerPageHolder pageHolder;

	/**
	 * @param visible whether the panel starts open
	 * @param viewerOption the gallery's viewer option, kept with the page's arguments
	 */
	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean visible, int viewerOption) {
		// The values go into the arguments, so a page recreated by the system gets them back.
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString("assetPath", assetPath);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("visible", visible);
		args.putInt("viewerOption", viewerOption);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		assetPath = args.getString("assetPath");
		title = args.getString("title");

		View view = inflater.inflate(R.layout.photo_viewer, container, false);
		((TextView) view.findViewById(R.id.photo_title)).setText(title);
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
		panel = (SlidingPanel) view.findViewById(R.id.photo_panel);
		panel.setOpen(args.getBoolean("visible"), false);

		image = (PhotoPagerImageView) view.findViewById(R.id.photo_image);
		image.setOnClickListener(this);
		// The fragment must sit in a PhotoViewPager; any other container fails this cast.
		pageHolder = new PagerPageHolder((PhotoViewPager) container);
		pageHolder.setImage(image);

		// The tag names the photo this view waits for; TagCheckingImageCallback drops any other.
		image.setTag(assetPath);
		// The activity must be a GalleryActivityBase. A cached photo is shown at once; otherwise
		// the callback shows it when loaded.
		BitmapDrawable cached = ((GalleryActivityBase) getActivity()).bitmapLoader.load(assetPath, new TagCheckingImageCallback(image, assetPath));
		if (cached != null) {
			image.setImageBitmapReset(cached.getBitmap());
		}
		return view;
	}

	/**
	 * The pager's adapter marks its current page through this; the page tells the pager.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Null before onCreateView, so calls made before the view exists are dropped.
		if (pageHolder != null) {
			if (menuVisible) {
				pageHolder.notifyShown();
			} else {
				pageHolder.notifyHidden();
			}
		}
	}

	/**
	 * A tap on the photo: pages made after this one start with the same choice.
	 */
	@Override
	public void onClick(View v) {
		// Read from the panel itself, so the toggle stays right even when the panel started open.
		boolean show = !panel.isOpen();
		panel.setOpen(show, true);
		((GalleryActivityBase) getActivity()).visible = show;
	}
}
