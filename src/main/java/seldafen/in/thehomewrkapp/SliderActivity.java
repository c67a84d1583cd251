/*
 * Shows a banner slideshow fetched from a web service, with a button that moves on to
 * MainActivity. onCreate sets up the views and dialog, then LoadImage starts LoadImageTask, which
 * fetches a JSON array off the UI thread while a progress dialog is shown. When the last array
 * element reports Result "1", onPostExecute turns each element's Name into a banner URL, stores it
 * in Hash_file_maps under an OfferN key and adds one text slide per entry. The activity handles
 * slide clicks and page changes, and pauses and resumes the slider's auto cycle in onStop and
 * onRestart.
 */
package seldafen.in.thehomewrkapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import seldafen.in.thehomewrkapp.utility.JsonParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    Button btnNext;
    SliderLayout sliderLayout;
    /**
     * Maps a slide label such as "Offer2" to its image URL; filled only in onPostExecute and read
     * right after to build the slides.
     */
    HashMap<String,String> Hash_file_maps;
    ProgressDialog progressDialog;

    //JsonParser
    JsonParser jsonParser;
    /**
     * Overwritten in onPostExecute with the status element of the response.
     */
    JSONObject jsonObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        btnNext=(Button)findViewById(R.id.btnNext);

        Hash_file_maps = new HashMap<String, String>();
        sliderLayout=(SliderLayout)findViewById(R.id.slider);
        // Created here but shown only when the task's onPreExecute runs.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);

        LoadImage();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(SliderActivity.this,MainActivity.class);
                startActivity(i);
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return to the slider.
                finish();
            }
        });
    }

    void LoadImage()
    {
        // Creating a new non-ui thread task to download json data
        jsonParser = new JsonParser();
        jsonObject = new JSONObject();
        LoadImageTask st = new LoadImageTask();
        String url = "http://service.example/service.asmx/ImageLoad";
        // A JSON body whose ID field is empty, passed to JsonParser.getJSON as the second argument
        // after the URL.
        String param = "{\"ID\":\"\"}";
        Log.d("Param",param);
        // execute runs onPreExecute on the UI thread, then doInBackground with url as params[0]
        // and param as params[1].
        st.execute(url, param);
    }
    @Override
    public void onStop() {
        // Stops the timer while the screen is hidden, so pages don't keep turning in the
        // background.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Starts the slider's timer again when the activity comes back into view.
        sliderLayout.startAutoCycle();
    }
    @Override
    public void onDestroy() {
        // Closes the dialog with its window, so a later dismiss in onPostExecute does nothing.
        progressDialog.dismiss();
        super.onDestroy();
    }
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The extra value is the slide's label set in onPostExecute, such as "Offer1"; adding ""
        // turns a missing value into the text "null" instead of passing null.
        Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class LoadImageTask extends AsyncTask<String, String, String> {
        /**
         * Holds the raw response or the error text, so onPostExecute can log it.
         */
        String resultedData = null;

        @Override
        protected String doInBackground(String... params) {
            try {
                resultedData = jsonParser.getJSON(params[0],params[1]);
                Log.d("ismart",resultedData);
            } catch (Exception e) {
                // Any failure yields plain text rather than JSON, so the JSONArray parse in
                // onPostExecute throws, the outer catch logs it and no slides are added.
                resultedData = "There's an error, that's all I know right now.. :(";
            }
            return resultedData;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading..");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing so the dialog closes even when the response can't be used.
            progressDialog.dismiss();
            try {
                JSONArray jarray = new JSONArray(result);
                // An empty array adds no slides and logs nothing.
                if (jarray.length() > 0)
                {
                    // The last element carries the result status
                    jsonObject = jarray.getJSONObject(jarray.length() - 1);
                    String Result = jsonObject.getString("Result");
                    Log.d("ismart",resultedData);
                    // Any other status is only logged, which leaves the slider empty.
                    if (Result.equals("1")) {
                        int count = jarray.length();
                        // The loop covers every element, the status element too; a three-element
                        // response gives keys Offer1 to Offer3, each URL being the banner path
                        // plus that element's Name.
                        for(int i = 0; i < count; i++){
                            try {
                                JSONObject jsonObject = jarray.getJSONObject(i);
                                Hash_file_maps.put("Offer"+(i+1), "http://media.example/Uploads/banner/" + jsonObject.getString("Name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // HashMap keeps no insertion order, so slides can appear in a different
                        // order from their Offer numbers.
                        for(String name : Hash_file_maps.keySet()){
                            TextSliderView textSliderView = new TextSliderView(SliderActivity.this);
                            textSliderView
                                    .description(name)
                                    .image(Hash_file_maps.get(name))
                                    .setScaleType(BaseSliderView.ScaleType.Fit)
                                    .setOnSliderClickListener(SliderActivity.this);

                            //add your extra information
                            textSliderView.bundle(new Bundle());
                            textSliderView.getBundle()
                                    .putString("extra",name);

                            sliderLayout.addSlider(textSliderView);
                        }
                        // Styling is applied once all slides are added; setDuration gives the auto
                        // cycle a 5000 ms duration.
                        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        sliderLayout.setCustomAnimation(new DescriptionAnimation());
                        sliderLayout.setDuration(5000);
                        // Registers this activity so that onPageSelected logs each page change.
                        sliderLayout.addOnPageChangeListener(SliderActivity.this);
                    }
                    else{
                        Log.d("Error",Result);
                    }
                }
            } catch (Exception e) {
                Log.d("error", e.getMessage().toString());
            }
        }
    }
}
