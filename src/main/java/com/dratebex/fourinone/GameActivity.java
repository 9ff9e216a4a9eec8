/*
 * Runs one round of a word-guessing game. It shows a picture for the current word, a row of empty
 * letter cells, and a twelve-key keyboard that mixes the word's letters with random filler
 * letters; each tapped key fills the next cell, and a full row is checked against the word. The
 * current word, progress and coin balance live in ApplicationVariable and Billing, which this
 * screen reads and updates, and a solved word is saved through the database. The "?" key rebuilds
 * the shared services, products and earns lists before starting the screens that show them. A
 * background thread sets up ads, the billing helper and the offer SDK, and billing callbacks run
 * in a chain from inventory query to purchase to consume; coins are credited only after a consume
 * succeeds.
 */
package com.dratebex.fourinone;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dratebex.fourinone.inapp.IabHelper;
import com.dratebex.fourinone.inapp.IabResult;
import com.dratebex.fourinone.inapp.Inventory;
import com.dratebex.fourinone.inapp.Purchase;
import com.dratebex.fourinone.inapp.SkuDetails;
import com.dratebex.fourinone.model.Earn;
import com.dratebex.fourinone.model.Product;
import com.dratebex.fourinone.model.Service;
import com.dratebex.fourinone.sdk.OfferManager;
import com.dratebex.fourinone.sdk.OfferTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class GameActivity extends BaseActivity {

    /**
     * Number of showInterstitial calls that must pass before an already loaded interstitial is
     * shown.
     */
    private final static int INTERSTITIAL_AD_PERIOD = 5;
    // request code for the purchase flow
    static final int RC_REQUEST = 10001;
    /**
     * Static, so the count carries over between instances of this screen; it goes back to zero
     * after each show.
     */
    private static int showInterstitialCount = 0;
    /**
     * Pool of filler letters used to pad the keyboard up to twelve keys.
     */
    private static String chars = "QWERTYUIOPASDFGHJKLZXCVBNM";
    /**
     * Vertical gradient 100 pixels tall, shared by both title texts and clamped past its ends.
     */
    private static Shader titleShader = new LinearGradient(0, 0, 0, 100, 0xFFC3781A, 0xFFF2E349, Shader.TileMode.CLAMP);
    /**
     * One cell per letter of the current word, in order; each cell's tag holds the expected letter
     * and its id holds its position.
     */
    private List<TextView> textViewList = new ArrayList<TextView>();
    /**
     * Keys in the order they filled cells, so entry i is the key whose letter sits in cell i;
     * reset relies on this to give letters back to the keyboard.
     */
    private List<Button> buttonList = new ArrayList<Button>();
    /**
     * Every letter key now on screen; openWord and openChar search it for a visible key with a
     * given letter.
     */
    private List<Button> keyboardList = new ArrayList<Button>();
    private Drawable drawableWin;
    private View.OnClickListener keyboardButtonListener;
    private LinearLayout wordBar;
    private LinearLayout keyboardBar1;
    private LinearLayout keyboardBar2;
    private Button buttonNextLevel;
    private Button buttonReset;
    private Button buttonQuestion;
    private ImageView imageView;
    private TextView titleIndex;
    private TextView titleScore;
    private ImageView imageCoin;
    private Animation animationWin;
    private Animation animationBad;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private IabHelper mHelper;
    /**
     * Fills in the name and price from store details for products that have no price yet, and
     * consumes any purchase still owned so its coins get credited and the item can be bought
     * again.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {
                return;
            }
            for (Product product : ApplicationVariable.products) {
                if (product.getCode() != null) {
                    // Products is a shared static list, so a price is fetched once per process and
                    // later queries leave it unchanged.
                    if (product.getPrice() == null) {
                        SkuDetails skuDetails = inventory.getSkuDetails(product.getCode());
                        if (skuDetails != null) {
                            product.setName(skuDetails.getDescription());
                            product.setPrice(skuDetails.getPrice());
                        }
                    }
                    // A purchase left unconsumed in an earlier session is consumed here, and
                    // mConsumeFinishedListener then credits its coins.
                    Purchase purchase = inventory.getPurchase(product.getCode());
                    if (purchase != null && verifyDeveloperPayload(purchase)) {
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    }
                }
            }
        }
    };
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            // Only purchases whose code matches a known product are consumed; any other purchase
            // stays owned.
            if (!result.isFailure() && verifyDeveloperPayload(purchase)) {
                if (getProductByCode(purchase.getSku()) != null) {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
            }
        }
    };
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Credits coins only when the consume succeeds. A purchase whose consume fails stays
        // owned, so a later inventory query picks it up again.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            if (result.isSuccess()) {
                Product product = getProductByCode(purchase.getSku());
                if (product != null) {
                    Billing.addCoins(product.getQuantity(), true);
                    updateTitle();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        titleIndex = findViewById(R.id.titleIndex);
        // The shader is set on the paint, so the glyphs themselves are drawn with the gradient.
        titleIndex.getPaint().setShader(titleShader);
        titleScore = findViewById(R.id.titleScore);
        titleScore.getPaint().setShader(titleShader);

        buttonNextLevel = findViewById(R.id.button_next_level);
        buttonNextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextLevel();
            }
        });

        imageView = findViewById(R.id.image_view);
        imageCoin = findViewById(R.id.image_coin);
        wordBar = findViewById(R.id.wordBar);
        keyboardBar1 = findViewById(R.id.keyboardBar1);
        keyboardBar2 = findViewById(R.id.keyboardBar2);

        animationWin = AnimationUtils.loadAnimation(this, R.anim.button_word_win);
        animationBad = AnimationUtils.loadAnimation(this, R.anim.button_word);
        drawableWin = getResources().getDrawable(R.drawable.game_word_win);

        View.OnClickListener productsClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProducts();
            }
        };
        titleScore.setOnClickListener(productsClick);
        imageCoin.setOnClickListener(productsClick);

        // Tapping the level counter closes this screen.
        titleIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs only when checkWin starts the win animation, that is, on the first solve of a word.
        // It enables the next-level button if another word follows.
        animationWin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (ApplicationVariable.hasNextWord()) {
                    buttonNextLevel.setEnabled(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // One listener shared by all letter keys. A tap is ignored once every cell holds a letter,
        // so buttonList can never hold more entries than textViewList.
        keyboardButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonList.size() < textViewList.size()) {
                    buttonList.add((Button) v);
                    fillWord(v);
                }
            }
        };
        // createProducts must run before asyncInit, because initInapp builds its price query from
        // the codes in the products list.
        createProducts();
        displayWord();
        asyncInit();
    }

    /**
     * Runs the setup off the UI thread, and initAdv posts its view work back with runOnUiThread.
     * If any step throws, the exception is printed and the later steps are skipped.
     */
    private void asyncInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // adv support
                    initAdv(GameActivity.this);
                    initInapp(GameActivity.this);
                    OfferManager.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Setup finishes asynchronously. On success it queries the inventory for every product code,
     * and the result goes to mGotInventoryListener.
     */
    private void initInapp(final GameActivity activity) {
        mHelper = new IabHelper(this, getString(R.string.inapp_public_key));
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // The callback can arrive after the screen has started closing; in that case no
                // query is made.
                if (activity == null || activity.isFinishing()) return;
                // if we were disposed of in the meantime, quit.
                if (mHelper == null) return;
                if (result.isSuccess()) {
                    List<String> additionalSkuList = new ArrayList<String>();
                    for (Product product : ApplicationVariable.products) {
                        if (product.getCode() != null) {
                            additionalSkuList.add(product.getCode());
                        }
                    }
                    mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                }
            }
        });
    }

    private void initAdv(final GameActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request and the interstitial are created once; showInterstitial later
                // reloads the ad with the same request.
                if (adRequest == null) {
                    adRequest = new AdRequest.Builder().addTestDevice("C5C81D8FE84E359A18D1AB018BB84EAC").build();
                }
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd(activity);
                    mInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
                    mInterstitialAd.loadAd(adRequest);
                }
                AdView mAdView = activity.findViewById(R.id.adView);
                mAdView.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        OfferManager.checkTasks(new OfferManager.OfferManagerPay() {
            @Override
            public void pay(OfferTask task) {
                Billing.addCoins(task.getOffer().getCoins(), true);
            }
        });
        updateTitle();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops a running win animation on the old cells and counts one step toward an interstitial.
     * It then shows the next word only when ApplicationVariable.nextWord reports that it moved.
     */
    private void nextLevel() {
        if (animationWin != null) {
            animationWin.cancel();
        }
        showInterstitial();
        if (ApplicationVariable.nextWord()) {
            displayWord();
        }
        System.gc();
    }

    /**
     * Each call counts one step, and an ad that is not loaded is requested again rather than
     * shown. For example, with a loaded ad, calls one to four do nothing and call five shows the
     * ad and sets the count to zero. If the ad is still loading at call five, the count keeps
     * rising, and the first later call that finds it loaded shows it.
     */
    public void showInterstitial() {
        showInterstitialCount++;
        if (mInterstitialAd != null) {
            if (!mInterstitialAd.isLoaded()) {
                mInterstitialAd.loadAd(adRequest);
            } else if (mInterstitialAd.isLoaded() && (showInterstitialCount % INTERSTITIAL_AD_PERIOD == 0 || showInterstitialCount >= INTERSTITIAL_AD_PERIOD)) {
                mInterstitialAd.show();
                showInterstitialCount = 0;
            }
        }
    }

    /**
     * Rebuilds the shared services list each time the "?" key is pressed, so every entry's action
     * and price match the current word and balance. The three paid hints get no action once the
     * word has been guessed.
     */
    private void createServices() {
        ApplicationVariable.services.clear();
        ApplicationVariable.services.add(Service.builder()
                .setName(getString(R.string.service_open_one_char))
                .setAction(ApplicationVariable.getCurrentWord().isGuess() ? null : new Action<Service>() {
                    @Override
                    public void run(Service object) {
                        if (Billing.checkBalance(object.getPrice())) {
                            Billing.dismissCoins(object.getPrice());
                            openChar();
                            updateTitle();
                        } else {
                            lowBalance();
                        }
                    }
                })
                .setPrice(Billing.COINS_BY_OPEN_CHAR)
                .build());
        ApplicationVariable.services.add(Service.builder()
                .setName(getString(R.string.service_open_word))
                .setAction(ApplicationVariable.getCurrentWord().isGuess() ? null : new Action<Service>() {
                    @Override
                    public void run(Service object) {
                        if (Billing.checkBalance(object.getPrice())) {
                            Billing.dismissCoins(object.getPrice());
                            openWord();
                            updateTitle();
                        } else {
                            lowBalance();
                        }
                    }
                })
                .setPrice(Billing.COINS_BY_OPEN_WORD)
                .build());
        ApplicationVariable.services.add(Service.builder()
                .setName(getString(R.string.service_skip_word))
                .setPrice(Billing.checkSkipWord() ? 0 : Billing.COINS_BY_SKIP_WORD)
                .setAction(ApplicationVariable.getCurrentWord().isGuess() ? null : new Action<Service>() {
                    @Override
                    public void run(Service object) {
                        // On the last word the skip does nothing at all, and no low-balance
                        // message appears either.
                        if (ApplicationVariable.hasNextWord()) {
                            if (Billing.checkBalance(object.getPrice())) {
                                Billing.skipWord(object.getPrice());
                                nextLevel();
                            } else {
                                lowBalance();
                            }
                        }
                    }
                })
                .build());
        ApplicationVariable.services.add(Service.builder()
                .setName(getString(R.string.service_by_coins))
                .setAction(checkProducts() ? new Action<Service>() {
                    @Override
                    public void run(Service object) {
                        showProducts();
                    }
                } : null)
                .build());
        ApplicationVariable.services.add(Service.builder()
                .setName(getString(R.string.service_coins_free))
                .setAction(new Action<Service>() {
                    @Override
                    public void run(Service object) {
                        showEarn();
                    }
                })
                .build());
        ApplicationVariable.services.add(Service.builder()
                .setName(getString(R.string.service_game_rule))
                .setAction(new Action<Service>() {
                    @Override
                    public void run(Service object) {
                        Intent intent = new Intent(GameActivity.this, RulesActivity.class);
                        startActivity(intent);
                    }
                })
                .build());
    }

    /**
     * Shown when the balance is too low. OK leads to showProducts, which opens the free-coins
     * screen instead when no product has a price.
     */
    private void lowBalance() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.message_no_money)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProducts();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create().show();
    }

    /**
     * Fills the shared product list only once per process. Later instances of this screen reuse
     * those entries, including any prices already fetched.
     */
    private void createProducts() {
        if (ApplicationVariable.products.size() == 0) {
            Action<Product> purchaseAction = new Action<Product>() {
                @Override
                public void run(Product object) {
                    try {
                        String payload = "";
                        // The purchase result comes back through onActivityResult with RC_REQUEST,
                        // and from there reaches mPurchaseFinishedListener.
                        mHelper.launchPurchaseFlow(GameActivity.this, object.getCode(), RC_REQUEST, mPurchaseFinishedListener, payload);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ApplicationVariable.products.add(Product.builder().setCode("coins_1050")
                    .setQuantity(1050)
                    .setAction(purchaseAction)
                    .build());
            ApplicationVariable.products.add(Product.builder().setCode("coins_2500")
                    .setQuantity(2500)
                    .setAction(purchaseAction)
                    .build());
            ApplicationVariable.products.add(Product.builder().setCode("coins_5000")
                    .setQuantity(5000)
                    .setAction(purchaseAction)
                    .build());
            ApplicationVariable.products.add(Product.builder().setCode("coins_10000")
                    .setQuantity(10000)
                    .setAction(purchaseAction)
                    .build());
            ApplicationVariable.products.add(Product.builder().setCode("coins_25000")
                    .setQuantity(25000)
                    .setAction(purchaseAction)
                    .build());
            // This last entry has no code, so the price query, getProductByCode and consume all
            // skip it; its action opens the free-coins screen instead.
            ApplicationVariable.products.add(Product.builder()
                    .setName(getString(R.string.service_coins_free))
                    .setAction(new Action<Product>() {
                        @Override
                        public void run(Product object) {
                            showEarn();
                        }
                    })
                    .build());
        }
    }

    private void showEarn() {
        createEarns();
        Intent intent = new Intent(this, EarnActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a single earn entry. It has an action only if OfferManager.prepare has already
     * finished on the background thread.
     */
    private void createEarns() {
        ApplicationVariable.earns.clear();
        ApplicationVariable.earns.add(Earn.builder().setName(getString(R.string.earn_install_app))
                .setAction(OfferManager.isPrepared() ? new Action<Earn>() {
                    @Override
                    public void run(Earn object) {
                        try {
                            Intent intent = new Intent(GameActivity.this, OfferTaskActivity.class);
                            startActivity(intent);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                } : null)
                .build());
    }

    /**
     * With no priced product the shop would be empty, so the free-coins screen is opened instead.
     */
    private void showProducts() {
        if (checkProducts()) {
            startActivity(new Intent(this, ProductActivity.class));
        } else {
            showEarn();
        }
    }

    /**
     * Clears every cell, then taps, for each cell in order, the first visible key that carries its
     * letter. Each tap hides its key, so a repeated letter takes a different key. The last tap
     * fills the final cell and triggers checkWin.
     */
    private void openWord() {
        reset();
        for (TextView textView : textViewList) {
            for (Button button : keyboardList) {
                if (button.getVisibility() == View.VISIBLE && button.getText().equals(textView.getTag())) {
                    button.callOnClick();
                    break;
                }
            }
        }
    }

    /**
     * Finds the first cell that is empty or wrong, clears it and every cell after it, then taps
     * one key with the right letter, so exactly one more correct letter is placed. Example: for
     * CAT with cells C, T, empty, index 1 differs, cells 1 and 2 are cleared, and the A key fills
     * cell 1.
     */
    private void openChar() {
        int index = 0;
        for (TextView textView : textViewList) {
            if (!textView.getText().equals(textView.getTag())) {
                reset(index);
                for (Button button : keyboardList) {
                    if (button.getVisibility() == View.VISIBLE && button.getText().equals(textView.getTag())) {
                        // The tap goes through keyboardButtonListener to fillWord, which fills the
                        // first empty cell; that is the cell just cleared, because every earlier
                        // cell is filled.
                        button.callOnClick();
                        return;
                    }
                }
                // only the first wrong position is handled
                return;
            }
            index++;
        }
    }

    /**
     * Billing.calcBonus runs before the balance is read, so the displayed number reflects any
     * change it makes. The level is shown one-based against the size of the category.
     */
    public void updateTitle() {
        Billing.calcBonus();
        titleScore.setText(String.valueOf(ApplicationVariable.database.getAccount().getBalance()));
        titleIndex.setText((ApplicationVariable.getCurrentWord().getIndex() + 1) + getString(R.string.text_of) + ApplicationVariable.getCurrentCategory().getWords().size());
    }

    /**
     * Rebuilds the cells and keyboard for the current word. A word already guessed is filled in at
     * once by openWord, which ends in checkWin. The picture is loaded from assets when a root
     * asset has that name, and otherwise from the download directory.
     */
    private void displayWord() {
        System.gc();
        updateTitle();
        wordBar.removeAllViews();
        textViewList.clear();
        for (int i = 0; i < ApplicationVariable.getCurrentWord().getWord().length(); i++) {
            createWordView(ApplicationVariable.getCurrentWord().getWord().substring(i, i + 1), wordBar, i);
        }
        displayKeyboard();
        if (ApplicationVariable.getCurrentWord().isGuess()) {
            openWord();
        } else {
            buttonNextLevel.setEnabled(false);
        }
        InputStream ims = null;
        imageView.setImageDrawable(null);
        try {
            // list("") returns only the entries at the asset root, so the picture must sit there
            // to be found.
            if (Arrays.asList(getResources().getAssets().list("")).contains(ApplicationVariable.getCurrentWord().getFile())) {
                ims = getAssets().open(ApplicationVariable.getCurrentWord().getFile());
            } else {
                ims = new FileInputStream(new File(ApplicationVariable.DOWNLOAD_DIR, ApplicationVariable.getCurrentWord().getFile()));
            }
            Drawable d = Drawable.createFromStream(ims, null);
            imageView.setImageDrawable(d);
        } catch (FileNotFoundException e) {
            // A missing picture file opens a dialog whose every choice closes this screen.
            handleFileNotFound();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Utils.close is also reached with a null stream when opening failed.
            Utils.close(ims);
        }
    }

    /**
     * Chooses the dialog by connection state. If downloading is allowed, it starts the download.
     * On a paid connection, it asks to allow mobile downloads, stores that choice and then
     * downloads. With no connection, it opens the Wi-Fi settings. Every button and a cancel all
     * finish the activity, since the word can't be played without its picture.
     */
    private void handleFileNotFound() {
        int button = android.R.string.ok;
        String message;
        DialogInterface.OnClickListener action;
        if (Utils.checkConnectionAllow(this)) {
            message = getString(R.string.message_wait_for_the_download);
            action = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ApplicationVariable.startDownload(ApplicationVariable.context);
                    finish();
                }
            };
        } else if (Utils.checkConnectionPay(this)) {
            button = android.R.string.yes;
            message = getString(R.string.message_internet_access1);
            action = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        ApplicationVariable.preferences
                                .edit()
                                .putBoolean(ApplicationVariable.ALLOW_DOWNLOAD_MOBILE, true)
                                .commit();
                        ApplicationVariable.startDownload(ApplicationVariable.context);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    finish();
                }
            };
        } else {
            message = getString(R.string.message_internet_access2);
            action = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        // If the settings screen can't be started, the exception is printed and
                        // the activity still finishes.
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
                        startActivity(intent);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    finish();
                }
            };
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(button, action)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * Tapping a cell clears it and every later cell, and makes their keys visible again.
     */
    private TextView createWordView(String text, ViewGroup root, int index) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.fragment_game_word_button, root, false);
        textView.setTag(text);
        textView.setId(index);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset(v.getId());
            }
        });
        textViewList.add(textView);
        root.addView(textView);
        return textView;
    }

    /**
     * Pads the word with random filler letters that are not already in it until it has twelve
     * characters, shuffles them, and puts keys 0 to 5 on the first row and the rest on the second.
     * The "?" key goes at the end of row one and the "X" key at the end of row two. A word of
     * twelve or more letters gets no filler.
     */
    private void displayKeyboard() {
        buttonList.clear();
        keyboardList.clear();
        String letters = ApplicationVariable.getCurrentWord().getWord();
        while (letters.length() < 12) {
            // A letter already present is drawn again. With fewer than twelve characters present
            // and 26 letters in the pool, an unused letter always remains, so the loop ends.
            int index = (int) (new Random(System.nanoTime()).nextDouble() * chars.length());
            String ch = chars.substring(index, index + 1);
            if (!letters.contains(ch)) {
                letters = letters.concat(ch);
            }
        }
        String shuffled = new String(shuffle(letters.toCharArray()));
        keyboardBar1.removeAllViews();
        keyboardBar2.removeAllViews();
        for (int i = 0; i < shuffled.length(); i++) {
            createKeyboardButton(i < 6 ? keyboardBar1 : keyboardBar2, shuffled.substring(i, i + 1));
        }
        createQuestionButton(keyboardBar1);
        createResetButton(keyboardBar2);
    }

    private View createQuestionButton(ViewGroup root) {
        buttonQuestion = (Button) getLayoutInflater().inflate(R.layout.fragment_game_keyboard_button_addon, root, false);
        buttonQuestion.setTypeface(ApplicationVariable.fontFT40);
        buttonQuestion.setText("?");
        buttonQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServices();
            }
        });
        root.addView(buttonQuestion);
        return buttonQuestion;
    }

    private void showServices() {
        createServices();
        Intent intent = new Intent(this, ServiceActivity.class);
        startActivity(intent);
    }

    private View createResetButton(ViewGroup root) {
        buttonReset = (Button) getLayoutInflater().inflate(R.layout.fragment_game_keyboard_button_addon, root, false);
        buttonReset.setTypeface(ApplicationVariable.fontFT40);
        buttonReset.setText("X");
        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        root.addView(buttonReset);
        return buttonReset;
    }

    private void reset() {
        reset(0);
    }

    /**
     * Clears the cells from index onward, makes their keys visible again, and drops those keys
     * from buttonList so the two lists stay aligned. Nothing happens when index is at or past the
     * number of filled cells. Example: with four cells filled, reset(1) clears cells 1 to 3 and
     * restores three keys.
     */
    private void reset(int index) {
        if (index < buttonList.size()) {
            for (TextView view : textViewList.subList(index, textViewList.size())) {
                view.setText(null);
            }
            for (View view : buttonList.subList(index, buttonList.size())) {
                view.setVisibility(View.VISIBLE);
            }
            // Clearing the subList view removes those entries from buttonList itself.
            buttonList.subList(index, buttonList.size()).clear();
        }
    }

    /**
     * On each pass, picks one remaining character at random, appends it to the result, and
     * rebuilds the array without it. Every input character therefore appears exactly once, and
     * empty input gives an empty array.
     */
    private char[] shuffle(char[] chars) {
        char[] result = new char[chars.length];
        int index = 0;
        while (chars.length > 0) {
            int pos = (int) (new Random(System.nanoTime()).nextDouble() * chars.length);
            result[index] = chars[pos];
            char[] rest = new char[chars.length - 1];
            System.arraycopy(chars, 0, rest, 0, pos);
            System.arraycopy(chars, pos + 1, rest, pos, chars.length - pos - 1);
            chars = rest;
            index++;
        }
        return result;
    }

    private Button createKeyboardButton(ViewGroup root, String text) {
        Button button = (Button) getLayoutInflater().inflate(R.layout.fragment_game_keyboard_button, root, false);
        button.setText(text);
        button.setTypeface(ApplicationVariable.fontFT40);
        button.setTag(text);
        button.setOnClickListener(keyboardButtonListener);
        keyboardList.add(button);
        root.addView(button);
        return button;
    }

    /**
     * Puts the key's letter into the first empty cell and hides the key. Since reset always clears
     * a tail of cells, the empty cells are always a suffix. index drops once per cell visited, so
     * it reaches zero only when the last cell was filled. Example: with three cells and cell 2 the
     * first empty one, index goes 3, 2, 1, 0, and checkWin runs.
     */
    private void fillWord(View view) {
        int index = textViewList.size();
        for (TextView textView : textViewList) {
            index--;
            if (textView.getText().length() == 0) {
                textView.setText((String) view.getTag());
                view.setVisibility(View.INVISIBLE);
                break;
            }
        }
        if (index == 0) {
            checkWin();
        }
    }

    /**
     * Counts the cells whose text equals their tag. If all match, the cells take the win
     * background and the word is stored as guessed. Otherwise every cell plays the miss animation
     * and keeps its letters until the player resets.
     */
    private void checkWin() {
        int matched = 0;
        for (TextView textView : textViewList) {
            if (textView.getText().toString().equals(textView.getTag())) {
                matched++;
            }
        }
        if (matched == ApplicationVariable.getCurrentWord().getWord().length()) {
            for (TextView textView : textViewList) {
                textView.setBackgroundDrawable(drawableWin);
                // The win animation plays only on the first solve; when displayWord reopens a
                // guessed word, the cells change background without it.
                if (!ApplicationVariable.getCurrentWord().isGuess()) {
                    textView.startAnimation(animationWin);
                }
            }
            buttonNextLevel.setEnabled(true);
            // Disables X after a win so the solved cells can't be cleared through it.
            buttonReset.setEnabled(false);
            ApplicationVariable.getCurrentWord().setGuess(true);
            ApplicationVariable.database.saveWord(ApplicationVariable.getCurrentWord());
        } else {
            for (TextView textView : textViewList) {
                textView.startAnimation(animationBad);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTitle();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTitle();
    }

    /**
     * Linear search over the products; entries without a code never match.
     */
    private Product getProductByCode(String code) {
        for (Product product : ApplicationVariable.products) {
            if (product.getCode() != null && product.getCode().equals(code)) {
                return product;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mHelper stays null until the background thread has created it, and until then results go
        // nowhere.
        if (mHelper == null) return;
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Accepts every purchase; the developer payload is not checked.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        return true;
    }

    /**
     * True once the inventory query has set a price on at least one product.
     */
    private boolean checkProducts() {
        for (Product product : ApplicationVariable.products) {
            if (product.getPrice() != null) {
                return true;
            }
        }
        return false;
    }
}
