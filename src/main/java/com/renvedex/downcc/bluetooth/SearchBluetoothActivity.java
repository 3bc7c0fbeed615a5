/*
 * Printer picker built on BaseActivity's hook order. initView creates the list adapter and
 * registers one receiver for discovery, bond, pairing and adapter-state broadcasts. initData then
 * adds the bonded devices, which needs that adapter to exist already. Every device passes through
 * addDevice, which keeps two parallel lists in step and skips addresses already shown. onDestroy
 * can always unregister the receiver because initView runs before initData can finish early.
 */
package com.renvedex.downcc.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.bluetooth.base.AppInfo;
import com.renvedex.downcc.bluetooth.bt.BtInterface;
import com.renvedex.downcc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择蓝牙打印机: 先列出已配对的设备, "搜索设备" 再把搜到的加进来;
 * 点一行把它的地址存进 AppInfo.btAddress 并返回。
 */
public class SearchBluetoothActivity extends BaseActivity implements BtInterface {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.lv_device)
    ListView lv_device;

    private BluetoothAdapter mAdapter;
    /**
     * devices and names share indexes: row i shows names[i] and selects devices[i], so entries
     * must only be added through addDevice.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                btStartDiscovery(intent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                btFoundDevice(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                btFinishDiscovery(intent);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                btBondStatusChange(intent);
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                btPairingRequest(intent);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                btStatusChanged(intent);
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_bluetooth;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; BaseActivity's onDestroy skips detaching when this is null.
        return null;
    }

    @Override
    public void initView() {
        tv_title.setText("选择打印机");
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lv_device.setAdapter(listAdapter);
        lv_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = devices.get(position);
                // Stops any scan before leaving, so discovery does not keep running after the
                // picker closes.
                mAdapter.cancelDiscovery();
                AppInfo.btAddress = device.getAddress();
                ToastUtil.showShort("已选择打印机：" + names.get(position));
                finish();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth; finish does not stop this method,
        // hence the explicit return.
        if (mAdapter == null) {
            ToastUtil.showShort("请打开蓝牙...");
            finish();
            return;
        }
        if (!mAdapter.isEnabled()) {
            // enable only starts turning the radio on, so bonded devices may not be listed yet on
            // this first pass.
            mAdapter.enable();
        }
        for (BluetoothDevice device : mAdapter.getBondedDevices()) {
            addDevice(device);
        }
        tv_state.setText(devices.isEmpty() ? "没有已配对的设备，请搜索" : "已配对的设备");
    }

    @OnClick({R.id.iv_left, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                // Cancelling a scan in progress before starting makes each tap restart discovery
                // from the beginning.
                if (mAdapter.isDiscovering()) {
                    mAdapter.cancelDiscovery();
                }
                mAdapter.startDiscovery();
                break;
        }
    }

    private void addDevice(BluetoothDevice device) {
        // Matching by address keeps a device found twice, or both bonded and found, to a single
        // row.
        for (BluetoothDevice d : devices) {
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        // Each row shows the name, then the address on a second line, with a fixed label when the
        // device reports no name.
        names.add((device.getName() == null ? "未知设备" : device.getName()) + "\n" + device.getAddress());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void btStartDiscovery(Intent _data) {
        tv_state.setText("正在搜索...");
    }

    @Override
    public void btFoundDevice(Intent _data) {
        BluetoothDevice device = _data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            addDevice(device);
        }
    }

    @Override
    public void btFinishDiscovery(Intent _data) {
        tv_state.setText("搜索完成");
    }

    @Override
    public void btBondStatusChange(Intent _data) {
    }

    @Override
    public void btPairingRequest(Intent _data) {
    }

    @Override
    public void btStatusChanged(Intent _data) {
        // EXTRA_STATE defaults to -1 when absent, so only an explicit STATE_OFF changes the label;
        // any other state leaves it as it is.
        if (_data.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
            tv_state.setText("蓝牙已关闭");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
