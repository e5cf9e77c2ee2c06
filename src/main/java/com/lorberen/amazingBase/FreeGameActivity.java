/*
 * Shows a fixed list of store entries in a ListView. onCreate builds the list with setFreeGames,
 * wraps it in a FreeGameAdapter, and attaches that adapter to the view with id listviewMoreGame.
 * The list must be filled before the adapter is constructed, because the adapter receives the list
 * at construction. Subclasses can override initializeLayout, which runs after the content view is
 * set and before the list is built.
 */
package com.lorberen.amazingBase;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.lorberen.adapter.FreeGameAdapter;
import com.lorberen.entity.FreeGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract, so only subclasses are launched; it declares no abstract methods, so a
 * subclass needs to add nothing to compile.
 */
public abstract class FreeGameActivity  extends Activity{
	/**
	 * Empty hook for subclasses; it runs after setContentView, so an override can look up views
	 * from activity_more_app_game, but the list and adapter do not exist yet at that point.
	 */
	public void initializeLayout() {
		//Nothing should go in here
	}
	/**
	 * Built from mFreeGames during onCreate and set as the ListView's adapter; no other method
	 * here touches it.
	 */
	private FreeGameAdapter freeGameAdapter;
	private ListView freeGames;
	/**
	 * Backing data for the adapter; null until setFreeGames runs, and replaced by a new list each
	 * time it runs.
	 */
	private List<FreeGame> mFreeGames;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests the built-in slide-in-left and slide-out-right animations for the transition
		// into this activity instead of the default one.
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		
		setContentView(R.layout.activity_more_app_game);
		// The subclass hook runs here, between inflating the layout and building the list.
		initializeLayout();
		// Must come before the adapter is constructed, otherwise the adapter would be handed a
		// null list.
		setFreeGames();
		freeGameAdapter = new FreeGameAdapter(FreeGameActivity.this,
				mFreeGames);
		// The cast assumes the view with this id is a ListView; if the layout lacks the id,
		// findViewById returns null and setAdapter on the next line throws.
		freeGames = (ListView) findViewById(R.id.listviewMoreGame);
		freeGames.setAdapter(freeGameAdapter);
		

	}
	
	/**
	 * Replaces mFreeGames with a fresh list of 34 entries, each pairing a drawable resource, a
	 * display title and a store page address, added in the order they should appear.
	 */
	private void setFreeGames() {
		// A new list on every call, so calling this again discards the earlier entries instead of
		// appending duplicates to them.
		mFreeGames=new ArrayList<FreeGame>();
		// One local variable is reused throughout: each add stores the current object, then the
		// variable is pointed at a newly built one, so entries already in the list are not
		// changed.
		FreeGame freeGame = new FreeGame(R.drawable.s_instaretro,"InstaRetro for Instagram", "https://play.google.com/store/apps/details?id=com.onemanwithcamera.instaretro");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_ibubber,"iDubber Lite - Dubstep Drums", "https://play.google.com/store/apps/details?id=com.lorberen.idubberlite");
		mFreeGames.add(freeGame);
		freeGame = new FreeGame(R.drawable.zombieface,"ZombieFaced Free Zombie Booth", "https://play.google.com/store/apps/details?id=com.lorberen.zombiefaced");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_braceyouself,"Brace Yourself - Brace Booth", "https://play.google.com/store/apps/details?id=com.lorberen.braceyourself");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_ispylite,"iSpy Lite Cell Phone GPS Track", "https://play.google.com/store/apps/details?id=com.fragranze.iSpyLite");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_phonespy,"PhoneSpy Lite - Cell Tracker", "https://play.google.com/store/apps/details?id=com.examplepublisher.PhoneSpyLite");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_demoface,"Demon Face - Scary Booth FX", "https://play.google.com/store/apps/details?id=com.lorberen.demonfaced");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_ghostfinder,"Ghost Finder & Detector Radar", "https://play.google.com/store/apps/details?id=com.lorberen.ghostfinderfree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_clowfaced,"ClownFaced Free Clown FX Booth", "https://play.google.com/store/apps/details?id=com.lorberen.clownfaced");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_geekdaced,"GeekFaced Free Geek FX Booth", "https://play.google.com/store/apps/details?id=com.lorberen.geekfaced");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_pestrepeller,"Pestrepeller Lite - Repellent", "https://play.google.com/store/apps/details?id=com.fragranze.pestrepellerlite");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_imystic,"iMystic Fortune Teller Lite", "https://play.google.com/store/apps/details?id=com.project.iMystick");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.vampiredfaced,"VampireFaced Free FX Booth", "https://play.google.com/store/apps/details?id=com.lorberen.vampirefaced");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.wizard,"Wizard Of Wonderland Slots", "https://play.google.com/store/apps/details?id=com.fragranze.wizardofslotsfree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_ifindyou,"iFindYou Free GPS Tracker", "https://play.google.com/store/apps/details?id=com.fragranze.ifindyoufree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_lucky,"Lucky 777 Jackpot Casino Slots", "https://play.google.com/store/apps/details?id=com.lorberen.luckyslots");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_alphasignlit,"AlphaSign Lite - Sign Language", "https://play.google.com/store/apps/details?id=com.lorberen.alphasign");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_liedetector,"Lie Detector Truth Scanner", "https://play.google.com/store/apps/details?id=com.lorberen.amazingliefree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_bigwincasino,"Big Win Casino Bingo Jackpot", "https://play.google.com/store/apps/details?id=com.lorberen.bigcasinobingo");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.superherro,"Superhero Dentist Adventure", "https://play.google.com/store/apps/details?id=com.lorberen.superherodentist");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_fruitbandit,"Fruit Bandit Slot Machine Game", "https://play.google.com/store/apps/details?id=com.lorberen.fruitbandit");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.ultimategun,"Ultimate Gun Sounds Lite", "https://play.google.com/store/apps/details?id=com.lorberen.ugs");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.urbanhoop,"Urban Hoop Shoot Basketball", "https://play.google.com/store/apps/details?id=com.lorberen.urbanhoopsfree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_farmfenzy,"Farm Frenzy Match Quest Mania", "https://play.google.com/store/apps/details?id=com.lorberen.farmyardfrenzy");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_animalfaced,"AnimalFaced - Face Mask Booth", "https://play.google.com/store/apps/details?id=com.lorberen.animalfaced");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_crazyhard,"Crazy Hard Math Quiz Test", "https://play.google.com/store/apps/details?id=com.lorberen.crazyhardmath");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_petvetfree,"Pet Vet Free Animal Dentist", "https://play.google.com/store/apps/details?id=com.lorberen.petvetfree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_justtaptheblack,"Just Tap The Black Piano Tile", "https://play.google.com/store/apps/details?id=com.lorberen.guitartiles");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_farmslots,"Farm Slots Casino Spin To Win", "https://play.google.com/store/apps/details?id=com.lorberen.farmslotscasino");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_aslotsparty,"A Slots Party Jackpot Casino", "https://play.google.com/store/apps/details?id=com.lorberen.aslotsparty");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.superfruit,"Super Fruit Slot Machine Free", "https://play.google.com/store/apps/details?id=com.lorberen.superfruitslots");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_pickupline,"Pick Up Lines - Chat & Dating", "https://play.google.com/store/apps/details?id=com.lorberen.pickuplinesfree");
		mFreeGames.add(freeGame);
		freeGame =new FreeGame(R.drawable.s_fracingcar,"F1 Racing Car Tire Chop Free", "https://play.google.com/store/apps/details?id=com.lorberen.timberracingboy");
		mFreeGames.add(freeGame);
		// Last entry; a new entry constructed and added after this line would appear at the end of
		// the list.
		freeGame =new FreeGame(R.drawable.s_milkshake,"Milkshake & Smoothie Maker", "https://play.google.com/store/apps/details?id=com.fraganze.freshmaker");
		mFreeGames.add(freeGame);
		
		
		
	}
	
	
}
