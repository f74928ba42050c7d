/*
 * Integer type codes shared by disease screens and passed between them as the "type" extra.
 */
package com.ellafen.healthygourd.ui.activity.health.disease;

public interface DiseaseTypeUi {
    int DISEASE_COST_MONEY = 1;
    int DISEASE_COST_TIME = 2;
    int KEEP_TIME = 3;
    int DRUG_PRICE = 4;
    int DRUG_NUM = 5;
    int DRUG = 6;
    int INPUTMIN_BLOODPRESS = 7;
    int BLOODPRESS = 8;
    int PULSE = 9;
    int TEMP = 10;

}
