/*
 * Exposes add, update and delete endpoints under merchant/fee that pass request data to
 * MerchantFeeService and report the outcome as a ResultVO title. Add composes its own confirmation
 * from the validated body, while update and delete return whatever text the service produces. Any
 * exception thrown by the service leaves the handler without building a ResultVO.
 */
package com.beltavel.admin.controller.merchant;

import com.beltavel.admin.model.dto.merchant.MerchantFeeDto;
import com.beltavel.admin.model.dto.merchant.MerchantFeeUpDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.MerchantFeeService;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("merchant/fee")
@CrossOrigin
public class MerchantFeeController {

    private static final Logger log = LoggerFactory.getLogger(MerchantFeeController.class);

    private final MerchantFeeService service;

    @Autowired
    public MerchantFeeController(MerchantFeeService service) {
        this.service = service;
    }

    /**
     * Merchant fee
     *
     * @param dto MerchantFeeDto
     * @return ResultVO
     * @throws Exception Exception
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addMerchantFee(@Valid @RequestBody MerchantFeeDto dto) throws Exception {
        service.addMerchantFee(dto);
        ResultVO vo = new ResultVO();
        // Reached only when addMerchantFee returns normally; for example, merchant M001 with brand
        // B1 yields "Merchant change fee M001/B1 added".
        vo.setTitle("Merchant change fee " + dto.getMerchantId() + "/" + dto.getBrand() + " added");
        return vo;
    }

    /**
     * Merchant fee update
     *
     * @param dto MerchantFeeUpDto
     * @return ResultVO
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateMerchantFee(@Valid @RequestBody MerchantFeeUpDto dto) {
        String title = service.updateMerchantFee(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Merchant fee delete
     *
     * @param merchantChargeFeePK String
     * @return ResultVO
     */
    @RequestMapping(value = "delete", method = RequestMethod.GET)
    public ResultVO deleteMerchantFee(String merchantChargeFeePK) {
        // Delete is mapped to GET, and the key comes from the merchantChargeFeePK query parameter;
        // a missing parameter reaches the service as null.
        String title = service.deleteMerchantFee(merchantChargeFeePK);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }
}
