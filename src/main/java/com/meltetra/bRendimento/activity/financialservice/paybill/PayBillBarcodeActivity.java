/*
 * Scans a barcode with the camera and returns it, formatted by BoletoFormatter, to the calling
 * activity as a result extra under CODE_KEY. onCreate asks for camera permission when it is
 * missing, binds the scanner view and registers this activity as its result handler. onResume
 * starts the camera and onPause stops it. A granted permission result calls onResume to start the
 * camera. A scan that formats to null restarts the camera through onResume and shows a read-error
 * toast instead of finishing.
 */
package com.meltetra.bRendimento.activity.financialservice.paybill;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.zxing.Result;
import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.BaseActivity;
import com.meltetra.bRendimento.util.BoletoFormatter;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PayBillBarcodeActivity extends BaseActivity implements ZXingScannerView.ResultHandler
{
    /**
     * Callers read the formatted code from the result intent under this key.
     */
    public static final String CODE_KEY = "code";
    /**
     * onRequestPermissionsResult matches this code to pick out this activity's own camera request.
     */
    private static final int PERMISSION_REQUEST_CODE = 17;
    private ZXingScannerView scannerView;
    private String[] permissions = {Manifest.permission.CAMERA};

    private void bindViews()
    {
        scannerView = findViewById(R.id.scnCodigoBarras);
    }

    private void setupScanner()
    {
        scannerView.setResultHandler(this);
    }

    @Override
    public void handleResult(Result result)
    {
        String code = BoletoFormatter.formatBarcode(result.getText());

        // A null from BoletoFormatter marks a read it could not format, so the screen stays open
        // for another attempt.
        if(code != null)
        {
            Intent i = new Intent();
            i.putExtra(PayBillBarcodeActivity.CODE_KEY, code);
            setResult(RESULT_OK, i);
            finish();
        }
        else
        {
            // Calling onResume starts the camera again so that another code can be read.
            onResume();
            Toast.makeText(getHostContext(), getString(R.string.read_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);

        setupToolbar();

        // The request does not block, so binding and scanner setup go on either way. The camera is
        // started later from onResume or from the permission result.
        if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);

        bindViews();
        setupScanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_barcode, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home || item.getItemId() == R.id.action_close)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if(requestCode == PERMISSION_REQUEST_CODE)
        {
            // An empty grantResults array, as from a cancelled request, leaves the camera off.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.startCamera();
    }
}
