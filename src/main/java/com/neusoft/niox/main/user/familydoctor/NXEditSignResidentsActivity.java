/*
 * Lets the user edit a signed resident passed in through the intent, sends the change to the
 * server and hands the updated record back to the caller. onCreate fills the form from the intent
 * extras and wires the clicks. It also loads the province, city and district tables on an IO
 * thread, and only when that load completes is the address picker built and its row made
 * clickable. Save reads the form inside a background call to netService.modifyPatient, then copies
 * the values into dwellerInfo and finishes with RESULT_MODIFY. Delete only asks for confirmation
 * and finishes with RESULT_DELETE, while the people-type screen returns a disease list that
 * replaces caseTypes.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.databinding.ActivityEditSignResidentsBinding;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.familydoctor.model.CityModel;
import com.neusoft.niox.main.user.familydoctor.model.DistrictModel;
import com.neusoft.niox.main.user.familydoctor.model.PickerViewData;
import com.neusoft.niox.main.user.familydoctor.model.ProvinceBean;
import com.neusoft.niox.main.user.familydoctor.model.ProvinceModel;
import com.neusoft.niox.ui.widget.NXLableView;
import com.neusoft.niox.utils.ActionSheetBottomUtils;
import com.telralor.api1.tf.req.DwellerInfo;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：编辑居民
 **/
public class NXEditSignResidentsActivity extends NXBaseActivity {
  /**
   * Result codes the caller receives: 12 after a successful save, with both records in the data
   * intent, and 13 after the delete dialog is confirmed, with no data.
   */
  public static final int RESULT_MODIFY = 12;
  public static final int RESULT_DELETE = 13;
  /**
   * These extra keys are used both to read the incoming records in loadIntentData and to return
   * them when the save completes, so the caller must use the same keys both ways.
   */
  public static final String DWELLERINFO = "swellerInfo";
  public static final String PATIENTDTO = "patientDto";

  ActivityEditSignResidentsBinding binding;
  private DwellerInfo dwellerInfo;
  private PatientDto patientDto;
  /**
   * True only when the incoming resident had no gender. It alone decides whether tapping the
   * gender row opens the choice sheet, so a gender already on record cannot be changed here.
   */
  private boolean genderEmpty = false;
  /**
   * Set only by the address picker callback. It stays null until an option is picked, and the save
   * completion relies on that to keep the old province, city and area.
   */
  private String province;
  private String city;
  private String area;

  private AlertDialog deleteDialog;

  /**
   * Key under which the current caseTypes list is sent to the people-type screen.
   */
  public static final String DISEASE_ARRAY = "disease_array";
  /* 省，市，区地址选择框 */
  private SQLiteDatabase database;
  private CityDataHelper cityDataHelper;
  private List<ProvinceModel> provinces = new ArrayList<>();
  private List<CityModel> cities = new ArrayList<CityModel>();
  private List<DistrictModel> districts = new ArrayList<DistrictModel>();
  /**
   * Parallel lists filled by loadCityData and indexed by picker position: provinceBeans[i] is a
   * province, cityNames[i][j] are its cities and districtItems[i][j][k] are each city's districts.
   * All three must stay in the same order.
   */
  private ArrayList<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
  private ArrayList<ArrayList<String>> cityNames =
      new ArrayList<ArrayList<String>>();
  private ArrayList<ArrayList<ArrayList<com.telralor.emart.framework.component.pickerView.model.IPickerViewData>>> districtItems =
      new ArrayList<ArrayList<ArrayList<com.telralor.emart.framework.component.pickerView.model.IPickerViewData>>>();
  private OptionsPickerView pickerView;

  /* 存放选择的疾病列表 */
  ArrayList<String> caseTypes = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding must exist before loadIntentData and init run, because both write to its views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_sign_residents);

    loadIntentData();
    init();
    // City data is loaded once per screen instance, so returning to the screen does not append it
    // again.
    loadCityDataAsync();
  }

  /**
   * 功能描述：显示标签列表
   *
   * @param label 标签控件
   * @param parentLabels 数据源类别
   */
  private void renderLabels(NXLableView label, List<String> parentLabels) {
    // One params object is shared by every label and gives each a 10 px right gap.
    ViewGroup.MarginLayoutParams layoutParams =
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    // 每个控制子控件之间的距离
    layoutParams.leftMargin = 0;
    layoutParams.rightMargin = 10;
    layoutParams.topMargin = 0;
    layoutParams.bottomMargin = 0;

    // Clearing first means a re-render after the people-type screen returns replaces the labels
    // instead of adding to them. An empty list leaves the container empty.
    label.removeAllViews();
    if (parentLabels.size() == 0) return;

    LayoutInflater inflater = LayoutInflater.from(this);

    for (int i = 0; i < parentLabels.size(); i++) {
      // Each string gets its own inflated label view, so a list of three diseases adds three
      // children in list order.
      View children = inflater.inflate(R.layout.patient_label_text, null, false);
      TextView textView = (TextView) children.findViewById(R.id.tv_label_content);

      textView.setText(parentLabels.get(i));
      textView.setTextColor(getResources().getColor(R.color.primary_color));

      textView.setBackgroundResource(R.drawable.label_up_background);

      label.addView(children, layoutParams);
    }
  }

  /**
   * Runs on the IO thread from loadCityDataAsync. It copies the bundled raw province database into
   * the databases directory and opens it. It then queries the cities of each province and the
   * districts of each city, so the number of queries grows with the number of cities.
   */
  private void loadCityData() {
    cityDataHelper = CityDataHelper.getInstance(this);
    InputStream in = getResources().openRawResource(R.raw.province);
    cityDataHelper.copyFile(in, CityDataHelper.DATABASE_NAME,
        CityDataHelper.DATABASES_DIR);
    database = cityDataHelper.openDataBase();

    provinces = cityDataHelper.getProvice(database);

    if (provinces != null && provinces.size() > 0) {
      for (int i = 0; i < provinces.size(); i++) {
        // 遍历省下面的所有市
        ArrayList<ArrayList<com.telralor.emart.framework.component.pickerView.model.IPickerViewData>> district1 =
            new ArrayList<ArrayList<com.telralor.emart.framework.component.pickerView.model.IPickerViewData>>();
        cities =
            cityDataHelper.getCityByParentId(database, provinces.get(i).CODE);
        ArrayList<String> cityNamesItem = new ArrayList<String>();
        for (int j = 0; j < cities.size(); j++) {
          cityNamesItem.add(cities.get(j).NAME);
          // 遍历市下面的所有区/县
          districts =
              cityDataHelper.getDistrictById(database, cities.get(j).CODE);
          ArrayList<com.telralor.emart.framework.component.pickerView.model.IPickerViewData> district2 =
              new ArrayList<com.telralor.emart.framework.component.pickerView.model.IPickerViewData>();
          for (int k = 0; k < districts.size(); k++) {
            PickerViewData data = new PickerViewData(districts.get(k).NAME);
            district2.add(data);
          }

          district1.add(district2);
        }
        // The bean's first argument is the province's position i, not its CODE, which matches its
        // index in the parallel lists.
        ProvinceBean provinceBean =
            new ProvinceBean(i, provinces.get(i).NAME, null, null);
        provinceBeans.add(provinceBean);
        // All three entries are added together for each province, which keeps the lists aligned. A
        // province with no cities still gets empty inner lists.
        cityNames.add(cityNamesItem);
        districtItems.add(district1);
      }
    }

    // The database is closed once all lists are built; after that the picker reads only the
    // in-memory lists.
    cityDataHelper.closeDataBase();
  }

  /**
   * 初始化界面
   */
  private void init() {
    binding.tvTitle
        .setText(getResources().getString(R.string.edit_resident));
    // initClick receives each row's tap handler. The back row just finishes without setting a
    // result, so the caller gets RESULT_CANCELED.
    initClick(binding.layoutPrevious, new Action1<Void>() {
      @Override public void call(Void aVoid) {

        finish();
      }
    });

    initClick(binding.llGender, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        if (genderEmpty) {
          showActionSheet();
        }
      }
    });

    initClick(binding.tvSave, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        // Name and phone must be non-empty before any request is sent. ID number, gender and
        // address are not checked here.
        if (TextUtils.isEmpty(binding.etName.getText().toString())) {
          Toast.makeText(NXEditSignResidentsActivity.this,
              getResources().getString(R.string.name_can_not_be_empty),
              Toast.LENGTH_LONG).show();
          return;
        }

        if (TextUtils.isEmpty(binding.etPhoneNumber.getText().toString())) {
          Toast.makeText(NXEditSignResidentsActivity.this,
              getResources().getString(R.string.phone_can_not_be_empty),
              Toast.LENGTH_LONG).show();
          return;
        }
        callModifyPatientApi();
      }
    });

    initClick(binding.llPeopleType, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        Intent intent = new Intent();
        intent.setClass(NXEditSignResidentsActivity.this,
            NXPeopleTypeActivity.class);
        intent.putStringArrayListExtra(DISEASE_ARRAY, caseTypes);
        // Request code 501 is matched in onActivityResult together with result code 503.
        startActivityForResult(intent, 501);
      }
    });

    // At this point caseTypes is still the empty initial list, so this only clears the label
    // container.
    renderLabels(binding.lvPeopleType, caseTypes);

    initClick(binding.tvDelete, new Action1<Void>() {
      @Override public void call(Void aVoid) {
        showDeleteDialog();
      }
    });
  }

  /**
   * 功能描述：加载intent数据
   */
  private void loadIntentData() {
    // Any exception here is dropped, for example when an extra is missing and dwellerInfo is null.
    // It stops the rest of the form from being filled, and the later fields keep their layout
    // defaults.
    try {
      Intent intent = getIntent();
      dwellerInfo = (DwellerInfo) intent.getSerializableExtra(DWELLERINFO);
      patientDto = (PatientDto) intent.getSerializableExtra(PATIENTDTO);

      // A name already on record is shown read-only, and the field is editable only when the
      // record lacks one. The ID number below follows the same rule.
      if (!TextUtils.isEmpty(dwellerInfo.getDwellerName())) {
        setText(binding.etName, dwellerInfo.getDwellerName());
        binding.etName.setEnabled(false);
      } else {
        binding.etName.setEnabled(true);
      }

      if (!TextUtils.isEmpty(dwellerInfo.getDwellerGender())) {
        binding.tvGender.setText(dwellerInfo.getDwellerGender());
        genderEmpty = false;
      } else {
        genderEmpty = true;
      }

      // 手机号未脱敏，正常显示
      setText(binding.etPhoneNumber, dwellerInfo.getPhone());

      // 身份证未脱敏，要脱敏
      if (!TextUtils.isEmpty(dwellerInfo.getIdNumber())) {
        // Only the masked ID is shown. Save reads the real number from dwellerInfo, not from this
        // field, so the masked text is never sent.
        setIdCard(binding.etIdNumber, dwellerInfo.getIdNumber());
        binding.etIdNumber.setEnabled(false);
      } else {
        binding.etIdNumber.setEnabled(true);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * 初始化地址选择控件
   */
  private void initAddressPicker() {
    // This runs only after the city lists have loaded, so setPicker receives filled lists.
    pickerView = new OptionsPickerView(this);

    Button button = (Button) pickerView.findViewById(R.id.btnSubmit);
    button.setText(getString(R.string.done));
    button.setTextColor(this.getResources().getColor(R.color.primary_color));

    Button button1 = (Button) pickerView.findViewById(R.id.btnCancel);
    button1.setTextColor(this.getResources().getColor(R.color.primary_color));

    if (provinceBeans != null
            && cityNames != null
            && districtItems != null) {
      // 三级联动
      pickerView.setPicker(provinceBeans, cityNames, districtItems, true);

      // No wheel wraps around, and the picker opens on the first province, its first city and that
      // city's first district.
      pickerView.setCyclic(false, false, false);

      pickerView.setSelectOptions(0, 0, 0);

      pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
        @Override public void onOptionsSelect(int option1, int option2,
            int option3) {
          String str =
              provinceBeans.get(option1).getPickerViewText()
                  + " "
                  + cityNames.get(option1).get(option2);
          province = provinceBeans.get(option1).getPickerViewText();
          city = cityNames.get(option1).get(option2);
          // A city with no districts has an empty inner list, so option3 is not used and area
          // becomes an empty string. The shown text then has two parts, "P C", instead of three,
          // "P C D".
          area = districtItems.get(option1).get(option2).isEmpty()
              ? ""
              : districtItems.get(option1)
                  .get(option2)
                  .get(option3)
                  .getPickerViewText();
          if (!TextUtils.isEmpty(area)) {
            str = str + " " + area;
          }
          // 返回的分别是三个级别的选中位置
          binding.tvAddress.setText(str);
        }
      });

      // Double taps within 500 ms open the picker only once. The picker is set up once per
      // screen, so its row stays bound until destroy, not only until the next pause.
      RxView.clicks(binding.llAddress)
          .throttleFirst(500, TimeUnit.MILLISECONDS)
          .compose(this.<Void>bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
              pickerView.show();
            }
          });
    }
  }

  /**
   * 异步加载城市数据
   */
  private void loadCityDataAsync() {
    // The wait dialog stays up until the city load ends, whether it succeeds or fails.
    showPleaseWait();

    Observable.create(new Observable.OnSubscribe<Void>() {
      @Override public void call(Subscriber<? super Void> subscriber) {
        try {
          // Skips the load when already unsubscribed, such as when the screen was destroyed before
          // the IO thread started.
          if (!subscriber.isUnsubscribed()) {
            loadCityData();
            subscriber.onCompleted();
          }
        } catch (Exception ex) {
          subscriber.onError(ex);
        }
      }
    }).compose(this.<Void>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          // Completion runs on the main thread, where the picker's views are built and its clicks
          // bound.
          @Override public void onCompleted() {
            hideProgressDialog();
            initAddressPicker();
          }

          @Override public void onError(Throwable e) {
            hideProgressDialog();
            Toast.makeText(NXEditSignResidentsActivity.this,
                getString(R.string.sign_data_read_fail), Toast.LENGTH_SHORT)
                .show();
            // After the toast, a failed load closes the screen rather than leaving it without an
            // address picker.
            finish();
          }

          @Override public void onNext(Void aVoid) {

          }
        });
  }

  /**
   * 显示确认删除dialog
   */
  private void showDeleteDialog() {
    // Each tap inflates a new dialog view and stores the shown dialog in deleteDialog, which both
    // buttons dismiss.
    View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setView(view);

    builder.create();
    deleteDialog = builder.show();
    deleteDialog.setCanceledOnTouchOutside(true);

    TextView title = (TextView) view.findViewById(R.id.tv_title);
    TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
    TextView ensure = (TextView) view.findViewById(R.id.tv_ensure);

    title.setText(
        getResources().getString(R.string.sure_to_delete_patient));
    cancel.setText(getResources().getString(R.string.cancel));
    ensure.setText(getResources().getString(R.string.certify));

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        try {
          deleteDialog.dismiss();
        } catch (Exception ex) {
        }
      }
    });

    ensure.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // setResult must come before finish for the caller to receive RESULT_DELETE. No deletion
        // request is sent from this screen.
        setResult(RESULT_DELETE);
        finish();
        deleteDialog.dismiss();
      }
    });
  }

  /**
   * 性别选择框
   */
  private void showActionSheet() {
    // The chosen label is written straight to tvGender. Save later maps it to 1 or 0 by comparing
    // it with the man and woman strings.
    final String[] genders =
        getResources().getStringArray(R.array.gender);

    ActionSheetBottomUtils bottomUtils =
        new ActionSheetBottomUtils(NXEditSignResidentsActivity.this);
    bottomUtils.showView(binding.flContainer, null, genders,
        new ActionSheetBottomUtils.OnActionSheetItemClickListener() {
          @Override public void onItemClicked(int position) {
            binding.tvGender.setText(genders[position]);
          }
        });
  }

  /**
   * Builds the modify request on an IO thread from the form fields and the unchanged patientDto
   * values. Results are delivered on the main thread and tied to the activity lifecycle.
   */
  public void callModifyPatientApi() {
    showPleaseWait();

    Observable.create(new Observable.OnSubscribe<ModifyPatientResp>() {
      @Override
      public void call(Subscriber<? super ModifyPatientResp> subscriber) {
        try {
          if (!subscriber.isUnsubscribed()) {
            // 性别
            int gender = -1;

            if (!TextUtils.isEmpty(binding.tvGender.getText().toString())) {
              //性别
              //0: 女
              //1: 男
              //-1:未知
              if (binding.tvGender.getText()
                  .toString()
                  .equals(getResources().getString(R.string.man))) {
                gender = 1;
              } else if (binding.tvGender.getText()
                  .toString()
                  .equals(getResources().getString(R.string.woman))) {
                gender = 0;
              }
            }

            // A stored ID number takes precedence over the field, which then holds only its masked
            // form. The typed field is used only when nothing was on record.
            String idNumber = "";

            if (!TextUtils.isEmpty(dwellerInfo.getIdNumber())) {
              idNumber = dwellerInfo.getIdNumber();
            } else {
              idNumber = binding.etIdNumber.getText().toString();
            }

            // 原始数据

            long patientId = -1;
            // Each numeric patientDto field below follows one rule: -1 when the string is empty or
            // fails to parse, otherwise the parsed value. For example, a stature of "170.5"
            // becomes 170.5, while "abc" stays -1.
            if (!TextUtils.isEmpty(patientDto.getPatientId())) {
              try {
                patientId = Long.parseLong(patientDto.getPatientId());
              } catch (Exception ex) {

              }
            }

            int relationId = -1;
            if (!TextUtils.isEmpty(patientDto.getRelationId())) {
              try {
                relationId = Integer.parseInt(patientDto.getRelationId());
              } catch (Exception ex) {

              }
            }

            int papersTypeId = -1;
            if (!TextUtils.isEmpty(patientDto.getPapersTypeId())) {
              try {
                papersTypeId = Integer.parseInt(patientDto.getPapersTypeId());
              } catch (Exception ex) {

              }
            }

            double stature = -1;
            if (!TextUtils.isEmpty(patientDto.getStature())) {
              try {
                stature = Double.parseDouble(patientDto.getStature());
              } catch (Exception ex) {

              }
            }
            double weight = -1;
            if (!TextUtils.isEmpty(patientDto.getWeight())) {
              try {
                weight = Double.parseDouble(patientDto.getWeight());
              } catch (Exception ex) {

              }
            }
            int bloodType = -1;
            if (!TextUtils.isEmpty(patientDto.getBloodType())) {
              try {
                bloodType = Integer.parseInt(patientDto.getBloodType());
              } catch (Exception ex) {

              }
            }
            int isChild = -1;
            if (!TextUtils.isEmpty(patientDto.getIsChild())) {
              try {
                isChild = Integer.parseInt(patientDto.getIsChild());
              } catch (Exception ex) {

              }
            }

            // Name, gender, phone and, when none was stored, the ID number come from the form.
            // Every other argument is passed from patientDto unchanged, so this screen cannot
            // alter those fields.
            ModifyPatientResp resp = netService.modifyPatient(patientId,
                relationId,
                binding.etName.getText().toString(),
                gender,
                binding.etPhoneNumber.getText().toString(),
                idNumber, papersTypeId, patientDto.getMedInsureance(),
                stature, weight, patientDto.getBornDate(),
                patientDto.getAddress(),
                patientDto.getCriticalIllness(),
                patientDto.getAllergicHistory(),
                patientDto.getFamilyHistory(),
                bloodType, isChild);

            // onNext comes before onCompleted, so the success toast appears first and then the
            // completion handler finishes the screen.
            subscriber.onNext(resp);
            subscriber.onCompleted();
          }
        } catch (Exception ex) {
          // An error that occurs after unsubscribing, for example once the screen is gone, is not
          // delivered.
          if (!subscriber.isUnsubscribed()) {
            subscriber.onError(ex);
          }
        }
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(NXEditSignResidentsActivity.this.<ModifyPatientResp>bindToLifecycle())
        .subscribe(new Subscriber<ModifyPatientResp>() {
          // Copies the saved form values into dwellerInfo so the caller gets the edited record
          // back without reloading it.
          @Override public void onCompleted() {
            hideProgressDialog();

            dwellerInfo.setDwellerName(binding.etName.getText().toString());
            dwellerInfo.setDwellerGender(binding.tvGender.getText().toString());
            dwellerInfo.setPhone(binding.etPhoneNumber.getText().toString());
            // The address fields stay null unless an option was picked this session; the old
            // values are kept in that case.
            dwellerInfo.setCaseTypes(caseTypes);

            // A stored ID number is kept as it is; otherwise the typed value is used.
            if (!TextUtils.isEmpty(dwellerInfo.getIdNumber())) {
              dwellerInfo.setIdNumber(dwellerInfo.getIdNumber());
            } else {
              dwellerInfo.setIdNumber(binding.etIdNumber.getText().toString());
            }

            // 将返回的地址组成
            if (province != null) {
              dwellerInfo.setProvince(province);
              dwellerInfo.setCity(city);
              dwellerInfo.setArea(area);
            }
            // The free-text address is always overwritten, even when it is empty.
            dwellerInfo.setAddr(binding.etAddress.getText().toString());

            Intent data = new Intent();
            data.putExtra(DWELLERINFO, dwellerInfo);
            data.putExtra(PATIENTDTO, patientDto);

            setResult(RESULT_MODIFY, data);
            finish();
          }

          // A failed save keeps the screen open with the edits in place, so the user can save
          // again.
          @Override public void onError(Throwable e) {
            hideProgressDialog();
            Toast.makeText(NXEditSignResidentsActivity.this,
                getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
          }

          @Override public void onNext(ModifyPatientResp modifyPatientResp) {
            Toast.makeText(NXEditSignResidentsActivity.this,
                getString(R.string.save_succ), Toast.LENGTH_SHORT).show();
          }
        });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a 503 result from the people-type screen updates the list; any other result leaves
    // caseTypes as it was.
    if (requestCode == 501 && resultCode == 503) {
      caseTypes = data.getStringArrayListExtra("Result");
      renderLabels(binding.lvPeopleType, caseTypes);
    }
  }

  /**
   * Page tracking pairs onPageStart in onResume with this onPageEnd under the same page name.
   */
  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.sign_info_edit));
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.sign_info_edit));
  }

  /**
   * 获取脱敏身份证号码
   */
  public void setIdCard(EditText textView, String content) {
    // IDs of 10 characters or fewer are blanked rather than masked. Longer ones keep their first 6
    // and last 4 characters with **** in between, so an 18-character ID becomes 6 + 4 + 4 = 14
    // characters.
    if (TextUtils.isEmpty(content) || 10 >= content.length()) {
      content = "";
      textView.setText(content);
    } else {
      StringBuilder builder = new StringBuilder(content);
      builder.replace(6, content.length() - 4, "****");
      textView.setText(builder.toString());
    }
  }

  /**
   * Both overloads show an empty string for null or empty content instead of passing null to the
   * view.
   */
  public void setText(EditText textView, String content) {
    if (TextUtils.isEmpty(content)) {
      content = "";
      textView.setText(content);
      return;
    }

    textView.setText(content);
  }

  /**
   * Calls with an EditText resolve to the overload above because it takes the more specific type.
   */
  public void setText(TextView textView, String content) {
    if (TextUtils.isEmpty(content)) {
      content = "";
      textView.setText(content);

      return;
    }

    textView.setText(content);
  }
}
