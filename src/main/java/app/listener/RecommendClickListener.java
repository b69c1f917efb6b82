/*
 * Opens the recommended item at a fixed index of the main screen's recommendItems in whatever app
 * handles its url.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dranotor.monline.MainActivity;

public class RecommendClickListener implements View.OnClickListener {
    public final MainActivity.RecommendAdapter adapter;
    public final int position;

    public RecommendClickListener(MainActivity.RecommendAdapter adapter,int position){

        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Failures, such as no app handling the url or a position no longer in the list, are
        // printed, and the click is otherwise ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(adapter.host.recommendItems.get(position).url));
            adapter.host.startActivity(intent);}catch (Exception e){
            e.printStackTrace();
        }
    }
}
