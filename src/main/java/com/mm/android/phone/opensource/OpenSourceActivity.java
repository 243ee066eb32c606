/*
 * Shows a screen listing a fixed set of open-source libraries with their licence labels. onCreate
 * inflates the layout, looks up the list and title bar, wires the back button, and attaches a
 * RecyclerView with a linear layout and the row adapter. It then builds the library entries and
 * hands them to the adapter. The call order matters because each step uses fields that the step
 * before it sets.
 */
package com.mm.android.phone.opensource;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.phone.opensource.adapter.OpenSourceAdapter;

import opensource.OpenSourceLibrary;

import java.util.ArrayList;
import java.util.List;

public class OpenSourceActivity extends BaseActivity {

	private RecyclerView recyclerView;
	private CommonTitle titleBar;
	private OpenSourceAdapter sourceAdapter;

	/**
	 * Backing list handed to the adapter. Its insertion order is the on-screen order, so the first
	 * entry is the row that shows the adapter's header.
	 */
	private List<OpenSourceLibrary> libraries = new ArrayList<>();

	private void initTitleBar(){
		titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
		titleBar.setTitleTextCenter(getString(R.string.open_source_info));
		// Every title-bar click is routed to handleTitleClick, which reacts only to the back
		// position.
		titleBar.setOnTitleClickListener((position) -> handleTitleClick(position));
	}

	private void handleTitleClick(int position){
		// position 0 is the left (back) button
		if (position == 0){
			this.finish();
			// Called right after finish so that the closing transition uses the right-back and
			// left-back animations instead of the default one.
			this.overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
		}
	}

	private void bindEvent(){
		// A RecyclerView lays out no rows without a layout manager; LinearLayoutManager gives a
		// single scrolling column.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		sourceAdapter = new OpenSourceAdapter(R.layout.adapter_open_source_item);
		recyclerView.setAdapter(sourceAdapter);
	}

	/**
	 * Builds 24 entries in display order, each from a name, a licence label and two URL strings,
	 * then pushes the whole list to the adapter in one refresh. The adapter's header and
	 * alternating row shading follow these positions, so reordering the adds changes which entry
	 * carries the header and which rows are shaded.
	 */
	private void initData(){
		OpenSourceLibrary openssl = new OpenSourceLibrary("openssl","openssl",
				"https://www.openssl.org/source/license.html", "https://www.openssl.org/");
		OpenSourceLibrary curl = new OpenSourceLibrary("curl","MIT",
				"https://opensource.org/licenses/MIT", "https://curl.haxx.se/");
		OpenSourceLibrary freetype = new OpenSourceLibrary("freetype","BSD",
				"http://www.linfo.org/bsdlicense.html", "https://www.freetype.org/");
		OpenSourceLibrary libpng = new OpenSourceLibrary("libpng","libpng",
				"http://libpng.org/pub/png/src/libpng-LICENSE.txt", "http://www.libpng.org/pub/png/");
		OpenSourceLibrary libvorbis = new OpenSourceLibrary("libvorbis","BSD",
				"http://www.linfo.org/bsdlicense.html", "https://xiph.org/vorbis/");
		OpenSourceLibrary expat = new OpenSourceLibrary("expat","MIT",
				"https://opensource.org/licenses/MIT", "https://libexpat.github.io/");
		OpenSourceLibrary zlib = new OpenSourceLibrary("zlib","zlib",
				"http://zlib.net/zlib_license.html", "https://zlib.net/");
		OpenSourceLibrary boringssl = new OpenSourceLibrary("boringssl","openssl",
				"https://www.openssl.org/source/license.html", "");
		OpenSourceLibrary libjpeg = new OpenSourceLibrary("libjpeg","libjpeg",
				"http://en.wikipedia.org/wiki/Libjpeg", "https://www.ijg.org/");
		OpenSourceLibrary libwebp = new OpenSourceLibrary("libwebp","BSD",
				"http://www.linfo.org/bsdlicense.html", "https://developers.google.com/speed/webp/");
		OpenSourceLibrary okhttp = new OpenSourceLibrary("okhttp","Apache",
				"https://www.apache.org/licenses/", "https://squareup.com/us/en");

		OpenSourceLibrary skia = new OpenSourceLibrary("skia","BSD",
				"http://www.linfo.org/bsdlicense.html", "");
		OpenSourceLibrary actionbarsherlock = new OpenSourceLibrary("actionbarsherlock","Apache",
				"https://www.apache.org/licenses/", "http://actionbarsherlock.com/");
		OpenSourceLibrary androidSupport = new OpenSourceLibrary("android-support","Apache",
				"https://www.apache.org/licenses/", "http://google.com/");
		OpenSourceLibrary commonsLang = new OpenSourceLibrary("commons-lang","Apache",
				"https://www.apache.org/licenses/", "http://commons.apache.org/proper/commons-lang/");
		OpenSourceLibrary cryptopp = new OpenSourceLibrary("cryptopp","Boost",
				"https://www.boost.org/users/license.html", "https://www.cryptopp.com/");
		OpenSourceLibrary design = new OpenSourceLibrary("design","Apache",
				"https://www.apache.org/licenses/", "");
		OpenSourceLibrary gson = new OpenSourceLibrary("gson","Apache",
				"https://www.apache.org/licenses/", "http://code.google.com/");
		OpenSourceLibrary jsoncpp = new OpenSourceLibrary("jsoncpp","MIT",
				"https://opensource.org/licenses/MIT", "https://github.com/open-source-parsers/jsoncpp");
		OpenSourceLibrary messageCommon = new OpenSourceLibrary("message-common","Apache",
				"https://www.apache.org/licenses/", "");
		OpenSourceLibrary ormlite = new OpenSourceLibrary("ormlite","ISC",
				"https://www.isc.org/licenses/", "http://ormlite.sourceforge.net/");
		OpenSourceLibrary tinyxml = new OpenSourceLibrary("tinyxml","zlib",
				"https://zlib.net/zlib_license.html", "http://www.grinninglizard.com/tinyxml/");
		OpenSourceLibrary universalImageLoader = new OpenSourceLibrary("universal-image-loader","Apache",
				"https://www.apache.org/licenses/", "https://github.com/nostra13/Android-Universal-Image-Loader");
		OpenSourceLibrary zxing = new OpenSourceLibrary("zxing","Apache",
				"https://www.apache.org/licenses/", "https://github.com/zxing/zxing");

		libraries.add(openssl);
		libraries.add(curl);
		libraries.add(freetype);
		libraries.add(libpng);
		libraries.add(libvorbis);
		libraries.add(expat);
		libraries.add(zlib);
		libraries.add(boringssl);
		libraries.add(libjpeg);
		libraries.add(libwebp);
		libraries.add(okhttp);
		libraries.add(skia);
		libraries.add(actionbarsherlock);
		libraries.add(androidSupport);
		libraries.add(commonsLang);
		libraries.add(cryptopp);
		libraries.add(design);
		libraries.add(gson);
		libraries.add(jsoncpp);
		libraries.add(messageCommon);
		libraries.add(ormlite);
		libraries.add(tinyxml);
		libraries.add(universalImageLoader);
		libraries.add(zxing);

		// Requires bindEvent to have run first; otherwise sourceAdapter is still null here and
		// this call throws.
		sourceAdapter.refreshDatas(libraries);
	}

	private void initView(){
		recyclerView = (RecyclerView) findViewById(R.id.rv_open_source);
		titleBar = (CommonTitle) findViewById(androidx.media.R.id.title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_source_info);
		// Must come first because initTitleBar and bindEvent use the views it looks up.
		initView();
		initTitleBar();
		bindEvent();
		// Runs last because it feeds data into the adapter that bindEvent creates.
		initData();
	}

}
