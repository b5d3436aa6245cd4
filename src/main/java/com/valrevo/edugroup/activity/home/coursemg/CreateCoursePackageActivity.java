/*
 * Builds a new course package from user input and sends it to the server as a chain of
 * asynchronous steps. The form gathers a name, a subtitle, a course-price list kept in shared
 * preferences, a refund option, a rich-text description, an optional video, one to six pictures
 * with one flagged as cover, and recommended courses; three inner adapters render the price list,
 * the picture strip and the recommendation grid. On submit, a non-mp4 video is first converted,
 * then compressed on a background thread, then uploaded with a thumbnail. The pictures are then
 * uploaded strictly one after another, and only after the last one does submitCourse post the
 * form. Each network step retries once against a second host before stopping with a toast and
 * hiding the loading overlay.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.antimage.vccompress.task.ConvertListener;
import com.antimage.vccompress.task.VideoConvertTask;
import com.bumptech.glide.Glide;
import com.iceteck.silicompressorr.SiliCompressor;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.CoursePackageCoursePrice;
import com.valrevo.edugroup.bean.coursemg.RecommendCourse;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.bean.coursemg.UploadVideo;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.dialog.ServiceDescribeDialog;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 团队课程管理的新建课程包
 */

public class CreateCoursePackageActivity extends BaseActivity implements
		View.OnClickListener, ConvertListener {

	/**
	 * REQUEST_SELECT_VIDEO and REQUEST_SELECT_IMAGE are matched in onActivityResult, and the two
	 * permission codes in onRequestPermissionsResult. The literals 100, 200 and 400 are also used
	 * inline for description and recommendation results, so any new request code has to avoid all
	 * of these values.
	 */
	private static final int REQUEST_SELECT_VIDEO = 1;// 申请选择视频
	private static final int REQUEST_SELECT_IMAGE = 3;// 申请选择图片
	private static final int PERMISSION_REQUEST = 0;// 申请权限
	private static final int PERMISSION_REQUEST_VIDEO = 2;// 申请视频权限
	/**
	 * Output file of the format conversion. The upload success callbacks and the invalid-video
	 * branch delete it once the upload no longer needs it.
	 */
	private static final String TMP_VIDEO_PATH = String.format(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/tmp.mp4");
	private PackageCourseAdapter packageAdapter;
	private ChoosePictureAdapter pictureAdapter;

	@BindView(R.id.iv_common_back)
	ImageView iv_common_back;
	@BindView(R.id.tv_common_title)
	TextView tv_common_title;
	@BindView(R.id.et_course_package_name)
	EditText et_course_package_name;
	@BindView(R.id.et_subtitle)
	EditText et_subtitle;
	@BindView(R.id.rv_course)
	RecyclerView rv_course;
	@BindView(R.id.rl_add_price)
	RelativeLayout rl_add_price;
	@BindView(R.id.tv_all_class_time)
	TextView tv_all_class_time;
	@BindView(R.id.tv_all_original)
	TextView tv_all_original;
	@BindView(R.id.et_all_current)
	EditText et_all_current;
	@BindView(R.id.tv_describe)
	TextView tv_describe;
	@BindView(R.id.rl_description)
	RelativeLayout rl_description;
	@BindView(R.id.tv_description)
	TextView tv_description;
	@BindView(R.id.rl_video)
	RelativeLayout rl_video;
	@BindView(R.id.iv_video_default)
	ImageView iv_video_default;
	@BindView(R.id.iv_video_open)
	ImageView iv_video_open;
	@BindView(R.id.rv_picture)
	RecyclerView rv_picture;
	@BindView(R.id.ll_recommend_course)
	LinearLayout ll_recommend_course;
	@BindView(R.id.rv_recommend_course)
	RecyclerView rv_recommend_course;
	@BindView(R.id.rl_service_describe)
	RelativeLayout rl_service_describe;
	@BindView(R.id.tv_save)
	TextView tv_save;
	@BindView(R.id.tv_save_shelves)
	TextView tv_save_shelves;
	@BindView(R.id.rl_loading_green)
	RelativeLayout rl_loading_green;
	@BindView(R.id.tv_notice_green)
	TextView tv_notice_green;

	/**
	 * Re-read from shared preferences on every onResume; null means no price item has been stored
	 * yet, which validateAndSubmit rejects.
	 */
	private ArrayList<CoursePackageCoursePrice> coursePrices;// 最终课程列表
	/**
	 * Changed by onActivityResult (result 200 appends, result 400 replaces the whole list) and by
	 * each cell's remove button; submitCourse joins the ids of its entries.
	 */
	private ArrayList<RecommendCourse.CourseInfo> recommendCourses = new ArrayList<>();// 推荐课程列表
	private boolean supportRefund = false;// 是否支持退款
	private boolean onSale = false;// 是否上架
	private String videoPath;// 选择的视频路径
	/**
	 * Reused for bounds-only decoding of the cover picture, which fills coverWidth and coverHeight
	 * without loading pixels.
	 */
	private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
	private String uploadedVideoUrl;// 上传后的视频地址
	private String token;
	private String uploadedCoverUrl;// 上传后的视频封面地址
	private String courseName;
	private String courseLogoUrl;
	private int coverWidth;
	private int coverHeight;
	/**
	 * Comma-joined server addresses of the uploaded pictures, in upload order, built up across the
	 * picture callbacks.
	 */
	private String courseCoverUrls;// 课程封面列表
	private ArrayList<Image> selectedImages = new ArrayList<>();// 选择的图片
	private String subtitle;
	private String recommendCourseIds;
	private String classTimeTotal;
	private String originalPriceTotal;
	private String currentPriceTotal;
	private String description;
	private String originalVideoPath;
	/**
	 * Position of the next picture to upload. Only the upload success callbacks advance it, and
	 * nothing here resets it when a chain stops part way through.
	 */
	private int uploadIndex = 0;
	/**
	 * Path of the picture chosen as cover when the image picker returns; it lets a new selection
	 * keep the same cover if that path is still among the chosen images.
	 */
	private String coverPath;
	private ArrayList<String> imagePaths = new ArrayList<>();
	private VideoConvertTask compressTask;
	/**
	 * Set by the compression thread. While it is empty, both video upload methods use the original
	 * videoPath instead.
	 */
	private String compressedVideoPath;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_create_course_package;
	}

	@Override
	protected void initData() {
		// The stored token is read once here and is used only by the authorized post in
		// submitCourse.
		token = SharedPrefsUtil.getString(this, "token", null);
		tv_common_title.setText("新建课程包");
		tv_notice_green.setText("正在创建，请稍后...");
		iv_common_back.setOnClickListener(this);
		rl_add_price.setOnClickListener(this);
		rl_service_describe.setOnClickListener(this);
		ll_recommend_course.setOnClickListener(this);
		rl_video.setOnClickListener(this);
		rl_description.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		tv_save_shelves.setOnClickListener(this);
		// Course rows stack vertically, pictures scroll horizontally and recommendations fill a
		// three-column grid.
		LinearLayoutManager llm = new LinearLayoutManager(this);
		rv_course.setLayoutManager(llm);
		LinearLayoutManager llm2 = new LinearLayoutManager(this);
		llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_picture.setLayoutManager(llm2);
		pictureAdapter = new ChoosePictureAdapter();
		rv_picture.setAdapter(pictureAdapter);
		GridLayoutManager glm = new GridLayoutManager(this, 3);
		rv_recommend_course.setLayoutManager(glm);
		// recommendCourses is already set at its declaration, so these checks only matter if
		// initData runs again; on the first run recommendAdapter, declared further down, is still
		// null and gets created here.
		if (recommendCourses == null) {
			recommendCourses = new ArrayList<>();
		}
		if (recommendAdapter == null) {
			recommendAdapter = new RecommendCourseAdapter();
			rv_recommend_course.setAdapter(recommendAdapter);
		} else {
			recommendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 取出已经数据
		coursePrices = SharedPrefsUtil.getCoursePackagePriceList(this, "coursePackageCoursePrice");
		if (coursePrices != null) {
			if (packageAdapter == null) {
				packageAdapter = new PackageCourseAdapter();
				rv_course.setAdapter(packageAdapter);
			} else {
				packageAdapter.notifyDataSetChanged();
			}
			// 总共原价，总共现价汇总
			double originalPriceTotal = 0;
			double currentPriceTotal = 0;
			int courseCount = 0;
			for (CoursePackageCoursePrice price : coursePrices) {
				courseCount += price.getClassTimeCount();
				originalPriceTotal += price.getOriginalPrice();
				currentPriceTotal += price.getCurrentPrice();
			}

			tv_all_class_time.setText(courseCount + "");
			tv_all_original.setText(originalPriceTotal + "");
			et_all_current.setText(currentPriceTotal + "");

		}
		// Keeps the play icon in step with whether a video path is held, including after the
		// activity returns from other screens.
		if (TextUtils.isEmpty(videoPath)) {
			iv_video_open.setVisibility(View.GONE);
		} else {
			iv_video_open.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_common_back:
			finish();
			break;
		case R.id.rl_add_price:
			// A new price item reaches this screen through shared preferences, not through a
			// result, and onResume then picks it up.
			Intent intent = new Intent(this,
					CoursePackageCoursePriceActivity.class);
			intent.putExtra("tag", "add");
			startActivity(intent);
			break;
		case R.id.ll_recommend_course:
			Intent intent2 = new Intent(this,
					RecommendCourseActivity.class);
			intent2.putExtra("tag", "coursePackage");
			// Request code 400 makes onActivityResult replace the whole recommendation list; the
			// placeholder tile in the grid uses 200, which appends instead.
			startActivityForResult(intent2, 400);
			break;
		case R.id.rl_service_describe:
			// The dialog receives the current refund flag so it opens on the existing choice. Its
			// listener stores the new choice, which submitCourse sends, and updates the label.
			ServiceDescribeDialog serviceDescribeDialog = new ServiceDescribeDialog(
					this, R.style.NewDialog, "create", supportRefund);
			serviceDescribeDialog
					.setListener(new ServiceDescribeDialog.ReturnOptionListener() {
						@Override
						public void onReturnChosen(boolean isReturn) {
							supportRefund = isReturn;
							if (supportRefund) {
								tv_describe.setText("支持七天无理由退款");
							} else {
								tv_describe.setText("不支持退款");
							}
						}
					});
			serviceDescribeDialog.show();
			break;
		case R.id.rl_description:
			Intent intent1 = new Intent(this,
					RichEditorActivity.class);
			startActivityForResult(intent1,100);
			break;
		case R.id.rl_video:
			requestVideoPermission();
			break;
		case R.id.tv_save://不上架
			// Both save buttons run the same flow and differ only in onSale, which submitCourse
			// sends as a string.
			onSale = false;
			validateAndSubmit();
			break;
		case R.id.tv_save_shelves://上架
			onSale = true;
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	/**
	 * 申请权限
	 */
	private void requestVideoPermission() {
		// Both storage permissions are needed. If either is missing, the picker opens later from
		// onRequestPermissionsResult, once access is granted.
		int readPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int writePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (readPermission != PackageManager.PERMISSION_GRANTED
				|| writePermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(
							this,
							new String[] {
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							PERMISSION_REQUEST_VIDEO);
		} else {
			openVideoPicker();
		}
	}

	/**
	 * 打开视频选择器
	 */
	private void openVideoPicker() {
		Intent intent = new Intent(this, SelectVideoActivity.class);
		// Passes the current path so the picker can show the existing choice; the chosen path
		// comes back under the same key.
		intent.putExtra("videoUrl", videoPath);
		startActivityForResult(intent, REQUEST_SELECT_VIDEO);
	}

	/**
	 * Copies the form into the fields submitCourse reads later, then checks, in order, the name,
	 * the course list, the current price and that at least one picture is chosen. The first failed
	 * check shows a toast and stops. When all pass, it shows the loading overlay and starts the
	 * first step of the upload chain.
	 */
	private void validateAndSubmit() {
		
		courseName = et_course_package_name.getText().toString().trim();
		subtitle = et_subtitle.getText().toString().trim();
		classTimeTotal = tv_all_class_time.getText().toString().trim();
		originalPriceTotal = tv_all_original.getText().toString().trim();
		currentPriceTotal = et_all_current.getText().toString().trim();

		if (TextUtils.isEmpty(courseName)) {
			ToastUtil.showToast(CreateCoursePackageActivity.this, "请输入课程包名称");
		} else if (coursePrices == null) {
			ToastUtil.showToast(CreateCoursePackageActivity.this, "请添加课程");
		} else if (TextUtils.isEmpty(currentPriceTotal)) {
			ToastUtil.showToast(CreateCoursePackageActivity.this, "请输入现价");
		} else if (selectedImages.size() == 0) {
			ToastUtil.showToast(CreateCoursePackageActivity.this, "请选择上传图片（1-6张）");
		} else {
			rl_loading_green.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(videoPath)) {
				// Only a path ending in .mp4 goes straight to compression. Any other file is first
				// converted into TMP_VIDEO_PATH, and the ConvertListener onSuccess callback then
				// continues with compressVideo.
				if (videoPath.endsWith(".mp4")) {
					// already mp4, compress directly
					compressVideo(videoPath);
				} else {
					tv_notice_green.setText("正在转换格式，请稍后...");
					compressTask = new VideoConvertTask(videoPath, TMP_VIDEO_PATH, this);
					// With the serial executor, conversion tasks run one after another on a
					// background thread, so this call returns at once.
					compressTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[]{});
				}
			} else {
				// Without a video the chain starts directly at the pictures, from the current
				// uploadIndex.
				uploadPicture(uploadIndex);
			}
		}
	}

	/**
	 * Reads the video's size, then compresses the file into DCIM/Camera at a bitrate of 1200000 on
	 * a new thread, and finally returns to the UI thread to start the upload.
	 */
	private void compressVideo(final String videoPath) {
		tv_notice_green.setText("正在压缩，请稍后...");
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(videoPath);
		// Missing width or height metadata yields 0. The values are read before the retriever is
		// released, so the thread only uses the copied ints.
		final int width = !TextUtils.isEmpty(retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)) ? Integer
				.parseInt(retriever

						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
				: 0;
		final int height = !TextUtils.isEmpty(retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)) ? Integer
				.parseInt(retriever

						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
				: 0;
		CommonUtil.releaseRetriever(retriever);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If compression throws, compressedVideoPath keeps its earlier value, and
				// uploadVideo falls back to the original videoPath when that value is empty.
				try {
					compressedVideoPath = SiliCompressor.with(
							CreateCoursePackageActivity.this).compressVideo(
							videoPath,
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/DCIM/Camera", width,
							height,
							1200000);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				// uploadVideo changes views and shows toasts, so it has to run on the UI thread
				// rather than on this worker thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						tv_notice_green.setText("正在创建，请稍后...");
						uploadVideo();
					}});
				

				LogUtil.isE("压缩后的地址是：" + compressedVideoPath);
			}
		}).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker closed without a choice returns another result code, and nothing in the form
		// changes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SELECT_VIDEO:
				// Glide renders a frame of the chosen video file as the preview image.
				videoPath = data.getStringExtra("videoUrl");
				if (!TextUtils.isEmpty(videoPath)) {
					Glide.with(this).load(videoPath)
							.into(iv_video_default);
					iv_video_open.setVisibility(View.VISIBLE);
				} else {
					iv_video_open.setVisibility(View.GONE);
				}
				LogUtil.isE("视频路径是：" + videoPath);
				break;
			case REQUEST_SELECT_IMAGE:
				ArrayList<Image> images = data
						.getParcelableArrayListExtra("EXTRA_RESULT");
				// The picker returns the complete selection, so the list is replaced rather than
				// appended to.
				selectedImages.clear();
				selectedImages.addAll(images);
				pictureAdapter.notifyDataSetChanged();

				imagePaths.clear();
				for (Image image : selectedImages) {
					imagePaths.add(image.getPath());
				}
				// A cover path that is still selected keeps its picture as cover; otherwise the
				// first picture becomes cover. Example: previous cover b, new selection a and c,
				// so coverPath becomes a and a is flagged.
				if (!imagePaths.contains(coverPath)) {
					coverPath = imagePaths.get(0);
					selectedImages.get(0).setCover(true);
				}

				break;
			case 100:
				// Only a non-empty HTML result marks the description as filled; an empty one
				// leaves the label as it was.
				description = data.getStringExtra("html");
				if (!TextUtils.isEmpty(description)) {
					tv_description.setText("已描述");
				}
				break;
			case 200:
				ArrayList<RecommendCourse.CourseInfo> courseInfos = (ArrayList<RecommendCourse.CourseInfo>) data
						.getSerializableExtra("recommendCourseList");
				// Results from the grid's placeholder tile are added to the courses already
				// chosen.
				recommendCourses.addAll(courseInfos);
				recommendAdapter.notifyDataSetChanged();
				break;
			case 400:
				// This swaps in a new list object. The adapter reads the field on every call, so
				// notifying it is enough to show the new list.
				recommendCourses = (ArrayList<RecommendCourse.CourseInfo>) data
						.getSerializableExtra("recommendCourseList");
				recommendAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 上传视频文件
	 */
	private void uploadVideo() {
		// Uses the compressed file when there is one, else the original. A thumbnail of that same
		// file is sent along as the video cover.
		Bitmap bitmap;
		File videoFile;
		if (TextUtils.isEmpty(compressedVideoPath)) {
			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
					MediaStore.Video.Thumbnails.MINI_KIND);
			videoFile = new File(videoPath);
		} else {
			bitmap = ThumbnailUtils.createVideoThumbnail(compressedVideoPath,
					MediaStore.Video.Thumbnails.MINI_KIND);
			videoFile = new File(compressedVideoPath);
		}
		// A file that fails the upload size check ends the chain here, before any request is made.
		if (!CommonUtil.isCanUpload(videoFile)) {
			rl_loading_green.setVisibility(View.GONE);
			ToastUtil.showToast(this, "选择上传的视频过大，请重新选择");
		} else {
			// A null thumbnail means the file could not be read as a video. Both temporary outputs
			// are removed so the next attempt starts fresh.
			if (bitmap == null) {
				ToastUtil.showToast(this, "选择的视频无效，请选择其它视频");
				rl_loading_green.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(compressedVideoPath)) {
					File videoFile1 = new File(compressedVideoPath);
					if (videoFile1.exists()) {
						videoFile1.delete();
					}
				}
				if (!TextUtils.isEmpty(TMP_VIDEO_PATH)) {
					File videoFile2 = new File(TMP_VIDEO_PATH);
					videoFile2.delete();
				}
			} else {
				final File finalVideoFile = videoFile;
				// A transport failure on this host retries once through uploadVideoFallback on the
				// second host, with the same success handling.
				OkHttpUtil.postVideoAsync(
						"https://upload.school-portal.example/api/oss/file/videoAndCover", videoFile,
						CommonUtil.getFile(bitmap), new OkHttpUtil.ResultCallback() {
							@Override
							public void onFailure(Request request, IOException e) {
								uploadVideoFallback();
							}

							@Override
							public void onSuccess(String response) {
								// Once the upload succeeds, the compressed file and the conversion
								// output are deleted, before the response code is checked.
								if (!TextUtils.isEmpty(compressedVideoPath)) {
									if (finalVideoFile.exists()) {
										finalVideoFile.delete();
									}
								}
								if (!TextUtils.isEmpty(TMP_VIDEO_PATH)) {
									File videoFile2 = new File(TMP_VIDEO_PATH);
									videoFile2.delete();
								}
								Log.e("TAG", "上传视频返回的结果是：" + response);
								UploadVideo uploadVideo = mGson.fromJson(response,
										UploadVideo.class);
								// Code 200 stores the video and cover addresses and continues with
								// the next pending picture. Any other code ends the chain with the
								// server's message.
								if (uploadVideo.getCode() == 200) {
									uploadedVideoUrl = uploadVideo.getData()
											.getVideo();
									uploadedCoverUrl = uploadVideo.getData()
											.getCover();
									originalVideoPath = videoPath;
									uploadPicture(uploadIndex);// upload course-cover image
								} else {
									ToastUtil.handleErrorResponse(
											CreateCoursePackageActivity.this,
											response);
									rl_loading_green.setVisibility(View.GONE);
								}
							}
						});
			}
		}
	}

	/**
	 * Second attempt at the video upload, against the other host. It skips the size and thumbnail
	 * checks that uploadVideo already passed, and a failure here ends the chain with the exception
	 * message.
	 */
	private void uploadVideoFallback() {
		Bitmap bitmap;
		File videoFile;
		if (TextUtils.isEmpty(compressedVideoPath)) {
			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
					MediaStore.Video.Thumbnails.MINI_KIND);
			videoFile = new File(videoPath);
		} else {
			bitmap = ThumbnailUtils.createVideoThumbnail(compressedVideoPath,
					MediaStore.Video.Thumbnails.MINI_KIND);
			videoFile = new File(compressedVideoPath);
		}
		final File finalVideoFile = videoFile;
		OkHttpUtil.postVideoAsync(
				"https://api.school-portal.example/api/oss/file/videoAndCover",
				videoFile, CommonUtil.getFile(bitmap),
				new OkHttpUtil.ResultCallback() {
					@Override
					public void onFailure(Request request, IOException e) {
						LogUtil.isE(e.getLocalizedMessage());
						ToastUtil.showToast(CreateCoursePackageActivity.this,
								e.getLocalizedMessage());
						rl_loading_green.setVisibility(View.GONE);

					}

					@Override
					public void onSuccess(String response) {
						if (!TextUtils.isEmpty(compressedVideoPath)) {
							if (finalVideoFile.exists()) {
								finalVideoFile.delete();
							}
						}
						if (!TextUtils.isEmpty(TMP_VIDEO_PATH)) {
							File videoFile2 = new File(TMP_VIDEO_PATH);
							videoFile2.delete();
						}
						Log.e("TAG", "上传视频返回的结果是：" + response);
						UploadVideo uploadVideo = mGson.fromJson(response,
								UploadVideo.class);
						if (uploadVideo.getCode() == 200) {
							uploadedVideoUrl = uploadVideo.getData().getVideo();
							uploadedCoverUrl = uploadVideo.getData().getCover();
							originalVideoPath = videoPath;
							uploadPicture(uploadIndex);// upload course-cover image
						} else {
							ToastUtil.handleErrorResponse(
									CreateCoursePackageActivity.this, response);
							rl_loading_green.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * 上传文件
	 */
	private void uploadPicture(final int index) {
		// Recursive step of the picture chain. Each successful response increments uploadIndex and
		// calls this method again, so requests go out one at a time, and submitCourse runs only
		// once the index reaches selectedImages.size(). Example with three pictures: indexes 0, 1
		// and 2 upload, then 3 triggers the submit.
		if (index < selectedImages.size()) {
			final Image image = selectedImages.get(index);
			File file = new File(image.getPath());
			// An oversized picture stops the whole chain here; nothing already uploaded is sent to
			// the form.
			if (!CommonUtil.isCanUpload(file)) {
				ToastUtil.showToast(this, "文件不能大于50M");
				rl_loading_green.setVisibility(View.GONE);
			} else {
				OkHttpUtil.postFileAsync(
						"https://upload.school-portal.example/api/oss/file/uploadFile",
						image.getPath(), new OkHttpUtil.ResultCallback() {
							@Override
							public void onFailure(Request request, IOException e) {
								uploadPictureFallback(index);
							}

							@Override
							public void onSuccess(String response) {
								LogUtil.isE("上传文件返回的结果是：" + response);
								UploadPicture uploadPicture = mGson.fromJson(response,
										UploadPicture.class);
								if (200 == uploadPicture.getCode()) {
									// The first address starts the list and later ones are
									// appended after a comma, e.g. a, then "a,b", then "a,b,c".
									if (uploadIndex == 0) {
										courseCoverUrls = uploadPicture
												.getData().getAddress();
									} else {
										courseCoverUrls = courseCoverUrls
												+ ","
												+ uploadPicture.getData()
														.getAddress();
									}
									// For the cover picture, its address becomes the course logo,
									// and a bounds-only decode reads its pixel size without
									// loading the bitmap.
									if (image.isCover()) {
										courseLogoUrl = uploadPicture.getData()
												.getAddress();
										bitmapOptions.inJustDecodeBounds = true;
										BitmapFactory.decodeFile(
												image.getPath(), bitmapOptions);
										coverWidth = bitmapOptions.outWidth;
										coverHeight = bitmapOptions.outHeight;
									}
									uploadIndex++;
									uploadPicture(uploadIndex);
								} else {
									ToastUtil.showToast(
											CreateCoursePackageActivity.this,
											uploadPicture.getMsg());
									rl_loading_green.setVisibility(View.GONE);
								}
							}
						});

			}
		} else {
			submitCourse();
		}
	}

	/**
	 * Retries one picture against the second host with the same success handling, so a successful
	 * retry resumes the main chain through uploadPicture. A second failure stops everything with
	 * the exception message.
	 */
	private void uploadPictureFallback(final int index) {
		final Image image = selectedImages.get(index);
		OkHttpUtil.postFileAsync(
				"https://api.school-portal.example/api/oss/file/uploadFile",
				image.getPath(), new OkHttpUtil.ResultCallback() {
					@Override
					public void onFailure(Request request, IOException e) {
						LogUtil.isE(e.getLocalizedMessage());
						ToastUtil.showToast(CreateCoursePackageActivity.this,
								e.getLocalizedMessage());
						rl_loading_green.setVisibility(View.GONE);

					}

					@Override
					public void onSuccess(String response) {
						LogUtil.isE("上传文件返回的结果是：" + response);
						UploadPicture uploadPicture = mGson.fromJson(response,
								UploadPicture.class);
						if (200 == uploadPicture.getCode()) {
							if (uploadIndex == 0) {
								courseCoverUrls = uploadPicture.getData()
										.getAddress();
							} else {
								courseCoverUrls = courseCoverUrls + ","
										+ uploadPicture.getData().getAddress();
							}
							if (image.isCover()) {
								courseLogoUrl = uploadPicture.getData()
										.getAddress();
								bitmapOptions.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(image.getPath(),
										bitmapOptions);
								coverWidth = bitmapOptions.outWidth;
								coverHeight = bitmapOptions.outHeight;
							}
							uploadIndex++;
							uploadPicture(uploadIndex);
						} else {
							ToastUtil.showToast(
									CreateCoursePackageActivity.this,
									uploadPicture.getMsg());
							rl_loading_green.setVisibility(View.GONE);
						}
					}
				});

	}

	/**
	 * 提交课程信息
	 */
	private void submitCourse() {
		// The whole price list travels as a single JSON string in one form field.
		String coursePriceJson = mGson.toJson(coursePrices);
		recommendCourseIds = null;
		// The id string is rebuilt from null on each submit and joined by commas, e.g. ids 7 and 9
		// give "7,9".
		for (RecommendCourse.CourseInfo info : recommendCourses) {
			recommendCourseIds = TextUtils.isEmpty(recommendCourseIds) ? info.getId() : recommendCourseIds + "," + info.getId();
		}

		Map<String, String> map = new HashMap<>();
		map.put("courseName", courseName);
		// The subtitle, description, video fields and recommendations are only added when present.
		// The other keys are always put, whatever their values.
		if (!TextUtils.isEmpty(subtitle)) {
			map.put("subheading", subtitle);
		}
		map.put("supportRefund", supportRefund + "");
		map.put("coursePrice", coursePriceJson);
		map.put("timeCount", classTimeTotal);
		map.put("originalPrice", originalPriceTotal);
		map.put("currentPrice", currentPriceTotal);
		if (!TextUtils.isEmpty(description)) {
			map.put("description", description);
		}
		map.put("courseLogo", courseLogoUrl);
		// These come from the bounds decode of the cover picture and stay 0 until a flagged cover
		// picture has been uploaded.
		map.put("height", coverHeight + "");
		map.put("width", coverWidth + "");
		map.put("courseCovers", courseCoverUrls);
		if (!TextUtils.isEmpty(uploadedVideoUrl)) {
			map.put("video", uploadedVideoUrl);
			map.put("videoCover", uploadedCoverUrl);
		}
		if (!TextUtils.isEmpty(recommendCourseIds)) {
			map.put("recommendCourses", recommendCourseIds);
		}
		map.put("onSale", onSale + "");
		map.put("suite", "true");
		LogUtil.isE("创建课程包的map是：" + map);
		OkHttpUtil.postWithTokenAsync(
				"https://api.school-portal.example/api/organization/course/addCourse", map, token,
				new OkHttpUtil.ResultCallback() {
					@Override
					public void onFailure(Request request, IOException e) {
						ToastUtil.showToast(CreateCoursePackageActivity.this,
								e.getLocalizedMessage());
						rl_loading_green.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(String response) {
						LogUtil.isE("创建课程包返回的结果是：" + response);
						// The overlay is hidden for any response. An error code leaves the form
						// filled in, so the user can try again.
						rl_loading_green.setVisibility(View.GONE);
						HttpBaseBean bean = mGson.fromJson(response,
								HttpBaseBean.class);
						if (bean.getCode() == 200) {
							// The stored price list is cleared so a later package screen starts
							// empty. The broadcast carries only an action string and tells any
							// receiver registered for it that a package was created.
							SharedPrefsUtil.saveCoursePackagePriceList(CreateCoursePackageActivity.this, null, "coursePackageCoursePrice");
							finish();
							Intent intent3 = new Intent();
				            intent3.setAction("com.valrevo.edugroup.coursetypeactivity");
				            sendBroadcast(intent3);
				            SharedPrefsUtil.saveCoursePackagePriceList(CreateCoursePackageActivity.this, null, "coursePackageCoursePrice");
						} else {

							ToastUtil.handleErrorResponse(
									CreateCoursePackageActivity.this,
									response);
						}
					}
				});
	}

	/**
	 * 申请图片权限
	 */
	private void requestImagePermission() {
		// Same check as for the video, but routed with PERMISSION_REQUEST, so a grant opens the
		// image picker.
		int readPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int writePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (readPermission != PackageManager.PERMISSION_GRANTED
				|| writePermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(
							this,
							new String[] {
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							PERMISSION_REQUEST);
		} else {
			openImagePicker();
		}
	}

	/**
	 * 打开图片选择器
	 */
	private void openImagePicker() {
		Intent intent = new Intent(this, SelectImageActivity.class);
		// The current selection goes to the picker so it starts from the images already chosen.
		intent.putParcelableArrayListExtra(
				"selected_images", selectedImages);
		intent.putExtra("tag", "six");
		startActivityForResult(intent, REQUEST_SELECT_IMAGE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both request codes share this handler, and only the first result, the read permission,
		// is checked.
		if (requestCode == PERMISSION_REQUEST || requestCode == PERMISSION_REQUEST_VIDEO) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (requestCode == PERMISSION_REQUEST_VIDEO) {
					openVideoPicker();
				} else {
					openImagePicker();
				}
			} else {
				// When the system allows a rationale, the request is repeated with the same code;
				// the toast appears on every denial either way.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.READ_EXTERNAL_STORAGE)) {
					ActivityCompat
							.requestPermissions(
									this,
									new String[] {
											Manifest.permission.READ_EXTERNAL_STORAGE,
											Manifest.permission.WRITE_EXTERNAL_STORAGE },
									requestCode);
				}
				ToastUtil.showToast(this, "需要您的存储权限");
			}
		}
	}

	/**
	 * Renders one row per item of coursePrices. Tapping a row opens the price editor in edit mode
	 * with that item, and the edited list comes back through shared preferences when onResume
	 * runs.
	 */
	public class PackageCourseAdapter extends
			RecyclerView.Adapter {

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			PackageCourseViewHolder viewHolder = (PackageCourseViewHolder) holder;
			bindPackageViewHolder(viewHolder, position);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
				int viewType) {
			return createPackageViewHolder(parent, viewType);
		}

		@NonNull
		public PackageCourseViewHolder createPackageViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(CreateCoursePackageActivity.this)
					.inflate(R.layout.item_package_course, parent, false);
			return new PackageCourseViewHolder(view);
		}

		public void bindPackageViewHolder(@NonNull PackageCourseViewHolder holder, int position) {
			final CoursePackageCoursePrice courseInfo = coursePrices
					.get(position);
			double originalPrice = courseInfo.getOriginalPrice();
			double currentPrice = courseInfo.getCurrentPrice();
			String priceStr = "";
			// Shows the current price when it differs from the original, else the original. A
			// double's string form contains a dot for ordinary values, e.g. 12.5 gives "12." and
			// "5", and 30.0 gives "30." and "0".
			if (originalPrice != currentPrice) {
				priceStr = currentPrice + "";
			} else {
				priceStr = originalPrice + "";
			}
			String[] prices = priceStr.split("\\.");
			holder.tv_integer.setText(prices[0] + ".");
			holder.tv_decimal.setText(prices[1]);
			holder.tv_course_name.setText(courseInfo.getPriceName());
			holder.tv_class_amount.setText(courseInfo.getClassTimeCount() + "课时");
			holder.ll_item_course.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CreateCoursePackageActivity.this,
							CoursePackageCoursePriceActivity.class);
					intent.putExtra("tag", "edit");
					intent.putExtra("courseInfo", courseInfo);
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			// The adapter is only attached after onResume finds a stored list, so coursePrices is
			// set by the time this is called.
			return coursePrices.size();
		}

		class PackageCourseViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.ll_item_course)
			LinearLayout ll_item_course;
			@BindView(R.id.tv_course_name)
			TextView tv_course_name;
			@BindView(R.id.tv_integer)
			TextView tv_integer;

			@BindView(R.id.tv_decimal)
			TextView tv_decimal;
			@BindView(R.id.tv_class_amount)
			TextView tv_class_amount;

			public PackageCourseViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	/**
	 * Horizontal picture strip with up to six thumbnails, plus a trailing placeholder tile while
	 * fewer than six are chosen.
	 */
	public class ChoosePictureAdapter extends
			RecyclerView.Adapter {

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			ChoosePictureViewHolder viewHolder = (ChoosePictureViewHolder) holder;
			bindPictureViewHolder(viewHolder, position);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return createPictureViewHolder(parent, viewType);
		}

		@NonNull
		public ChoosePictureViewHolder createPictureViewHolder(@NonNull ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(CreateCoursePackageActivity.this)
					.inflate(R.layout.item_upload_picture, parent, false);
			return new ChoosePictureViewHolder(view);
		}

		public void bindPictureViewHolder(@NonNull ChoosePictureViewHolder holder, final int position) {
			// With six pictures every position is an image. Otherwise the last position is the
			// placeholder; for example, four pictures give five items, and position 4 is the
			// placeholder.
			if (selectedImages.size() == 6) {
				final Image selectedImage = selectedImages.get(position);
				Glide.with(CreateCoursePackageActivity.this)
						.load(selectedImage.getPath())
						.into(holder.iv_picture);
				if (selectedImage.getPath() != null) {
					holder.iv_choose.setVisibility(View.VISIBLE);
					if (selectedImage.isCover()) {
						holder.iv_choose.setBackground(getResources()
								.getDrawable(R.mipmap.icon_tupian_sel));
					} else {
						holder.iv_choose.setBackground(getResources()
								.getDrawable(R.mipmap.icon_tupian));
					}
				} else {
					holder.iv_choose.setVisibility(View.GONE);
				}
				// Tapping the check mark makes this picture the only cover, by comparing paths,
				// then redraws every tile so the marks update.
				holder.iv_choose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (Image image : selectedImages) {
							if (TextUtils.equals(selectedImage.getPath(),
									image.getPath())) {
								image.setCover(true);
							} else {
								image.setCover(false);
							}
						}
						notifyDataSetChanged();
					}
				});
			} else {
				// The placeholder has no picture behind it, so its check mark is hidden and only
				// the tap handler below applies.
				if (position == selectedImages.size()) {
					holder.iv_picture
							.setImageResource(R.mipmap.sy_kcgl_xinjiankecheng_body_icon_zhaopian_huidi);
					holder.iv_choose.setVisibility(View.GONE);

				} else {
					final Image selectedImage = selectedImages.get(position);
					Glide.with(CreateCoursePackageActivity.this)
							.load(selectedImage.getPath())
							.into(holder.iv_picture);
					if (selectedImage.getPath() != null) {
						holder.iv_choose.setVisibility(View.VISIBLE);
						if (selectedImage.isCover()) {
							holder.iv_choose.setBackground(getResources()
									.getDrawable(R.mipmap.icon_tupian_sel));
						} else {
							holder.iv_choose.setBackground(getResources()
									.getDrawable(R.mipmap.icon_tupian));
						}
					} else {
						holder.iv_choose.setVisibility(View.GONE);
					}
					holder.iv_choose
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									for (Image image : selectedImages) {
										if (TextUtils.equals(
												selectedImage.getPath(),
												image.getPath())) {
											image.setCover(true);
										} else {
											image.setCover(false);
										}
									}
									notifyDataSetChanged();
								}
							});
				}
			}
			// Any tile, image or placeholder, reopens the picker with the current selection after
			// the permission check.
			holder.iv_picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestImagePermission();
				}
			});

		}

		@Override
		public int getItemCount() {
			// Adds one slot for the placeholder until the six-picture limit is reached.
			return selectedImages.size() == 6 ? selectedImages.size()
					: selectedImages.size() + 1;
		}

		class ChoosePictureViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.iv_picture)
			ImageView iv_picture;
			@BindView(R.id.iv_choose)
			ImageView iv_choose;

			public ChoosePictureViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	/**
	 * Created in initData; onActivityResult and the remove buttons notify it after the list
	 * changes.
	 */
	private RecommendCourseAdapter recommendAdapter;

	/**
	 * Grid of recommended courses with up to six cells, plus a placeholder cell while fewer are
	 * chosen.
	 */
	public class RecommendCourseAdapter extends
			RecyclerView.Adapter {

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			RecommendCourseViewHolder viewHolder = (RecommendCourseViewHolder) holder;
			bindRecommendViewHolder(viewHolder, position);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
				int viewType) {
			return createRecommendViewHolder(parent, viewType);
		}

		@NonNull
		public RecommendCourseViewHolder createRecommendViewHolder(@NonNull ViewGroup parent,
				int viewType) {
			View view = LayoutInflater
					.from(CreateCoursePackageActivity.this).inflate(
							R.layout.item_recommend_course_logo, parent,
							false);
			return new RecommendCourseViewHolder(view);
		}

		public void bindRecommendViewHolder(@NonNull final RecommendCourseViewHolder holder,
				int position) {
			if (recommendCourses.size() == 6) {
				holder.iv_remove.setVisibility(View.VISIBLE);
				holder.tv_course_name.setVisibility(View.VISIBLE);
				holder.ll_floor_price.setVisibility(View.VISIBLE);
				final RecommendCourse.CourseInfo courseInfo = recommendCourses
						.get(position);
				Glide.with(CreateCoursePackageActivity.this)
						.load(courseInfo.getCourseLogo())
						.into(holder.iv_course);
				// The listener is registered before setText so it runs after the new name is laid
				// out, and it removes itself first so its own setText does not trigger it again. A
				// name over two lines is cut at the end of the second line minus one character,
				// plus "..."; for example, if line two ends at offset 24, characters 0 to 22 are
				// kept.
				holder.tv_course_name.getViewTreeObserver()
						.addOnGlobalLayoutListener(
								new ViewTreeObserver.OnGlobalLayoutListener() {
									@Override
									public void onGlobalLayout() {
										holder.tv_course_name
												.getViewTreeObserver()
												.removeGlobalOnLayoutListener(
														this);
										if (holder.tv_course_name.getLineCount() > 2) {
											int lineEnd = holder.tv_course_name
													.getLayout().getLineEnd(1);
											CharSequence newText = holder.tv_course_name
													.getText().subSequence(0,
															lineEnd - 1)
													+ "...";
											holder.tv_course_name
													.setText(newText);
										}
									}
								});
				holder.tv_course_name.setText(courseInfo.getCourseName());
				// Splits the price string at the dot, e.g. "99.5" gives "99" and ".5". Without a
				// dot only the integer view is set.
				String[] prices = courseInfo.getFloorPrice().split("\\.");
				holder.tv_integer.setText(prices[0] + "");
				if (prices.length > 1) {
					holder.tv_decimal.setText("." + prices[1]);
				}
				holder.iv_remove.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Removes the course by object and redraws the grid; dropping below six
						// brings the placeholder cell back.
						recommendCourses.remove(courseInfo);
						notifyDataSetChanged();
					}
				});
			} else {
				// The placeholder hides the name, price and remove views and opens the course
				// picker with request 200, whose result is appended.
				if (position == recommendCourses.size()) {
					holder.iv_remove.setVisibility(View.GONE);
					holder.tv_course_name.setVisibility(View.GONE);
					holder.ll_floor_price.setVisibility(View.GONE);
					holder.iv_course
							.setImageResource(R.mipmap.sy_kcgl_xinjiankecheng_body_icon_kecheng);
					holder.iv_course
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											CreateCoursePackageActivity.this,
											RecommendCourseActivity.class);
									intent.putExtra("tag", "coursePackage");
									startActivityForResult(intent, 200);
								}
							});
				} else {
					holder.iv_remove.setVisibility(View.VISIBLE);
					holder.tv_course_name.setVisibility(View.VISIBLE);
					holder.ll_floor_price.setVisibility(View.VISIBLE);
					final RecommendCourse.CourseInfo courseInfo = recommendCourses
							.get(position);
					Glide.with(CreateCoursePackageActivity.this)
							.load(courseInfo.getCourseLogo())
							.into(holder.iv_course);
					// Same truncation as in the full-grid branch, applied to a cell for a course
					// that has been chosen.
					holder.tv_course_name.getViewTreeObserver()
							.addOnGlobalLayoutListener(
									new ViewTreeObserver.OnGlobalLayoutListener() {
										@Override
										public void onGlobalLayout() {
											holder.tv_course_name
													.getViewTreeObserver()
													.removeGlobalOnLayoutListener(
															this);
											if (holder.tv_course_name.getLineCount() > 2) {
												int lineEnd = holder.tv_course_name
														.getLayout()
														.getLineEnd(1);
												CharSequence newText = holder.tv_course_name
														.getText()
														.subSequence(0,
																lineEnd - 1)
														+ "...";
												holder.tv_course_name
														.setText(newText);
											}
										}
									});
					holder.tv_course_name.setText(courseInfo.getCourseName());
					// Same price split as above: the integer part always, and the decimal view
					// only when the string has a dot.
					String[] prices = courseInfo.getFloorPrice().split("\\.");
					holder.tv_integer.setText(prices[0] + "");
					if (prices.length > 1) {
						holder.tv_decimal.setText("." + prices[1]);
					}
					holder.iv_remove.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							recommendCourses.remove(courseInfo);
							notifyDataSetChanged();
						}
					});
				}
			}
		}

		@Override
		public int getItemCount() {
			// One extra cell holds the placeholder until six courses are chosen.
			return recommendCourses.size() == 6 ? recommendCourses.size()
					: recommendCourses.size() + 1;
		}

		class RecommendCourseViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.iv_course)
			ImageView iv_course;
			@BindView(R.id.iv_remove)
			ImageView iv_remove;
			@BindView(R.id.tv_course_name)
			TextView tv_course_name;
			@BindView(R.id.ll_floor_price)
			LinearLayout ll_floor_price;
			@BindView(R.id.tv_integer)
			TextView tv_integer;
			@BindView(R.id.tv_decimal)
			TextView tv_decimal;
			@BindView(R.id.ll_highest_price)
			LinearLayout ll_highest_price;
			@BindView(R.id.tv_integer_highest)
			TextView tv_integer_highest;
			@BindView(R.id.tv_decimal_highest)
			TextView tv_decimal_highest;

			public RecommendCourseViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a conversion that is still running and has not been cancelled gets the call below.
		if (compressTask != null) {
			if (!compressTask.isCancelled()) {
				if (compressTask.getStatus() == AsyncTask.Status.RUNNING) {
					compressTask.a();
				}
			}
		}
	}

	/**
	 * Nothing is needed at conversion start, because validateAndSubmit already shows the loading
	 * overlay.
	 */
	@Override
	public void onPrePared() {

	}

	@Override
	public void onSuccess(String outFile, String s) {
		// Conversion finished; compression continues with the second callback argument as its
		// input file.
		compressVideo(s);
	}

	@Override
	public void onProgress(int i) {

	}

	@Override
	public void onFail() {
		// A failed conversion ends the chain before any upload, so the overlay is hidden and the
		// form stays filled in.
		ToastUtil.showToast(this, "格式转换失败");
		rl_loading_green.setVisibility(View.GONE);
	}

}
