/*
 * Exposes add, update and delete endpoints under merchant/router that forward routing
 * configuration requests to MerchantRouterService and answer with a ResultVO carrying only a
 * title. Add and update bodies are JSON that bean validation checks before the service is called,
 * and delete takes its key from a query parameter.
 */
package com.beltavel.admin.controller.merchant;

import com.beltavel.admin.model.dto.merchant.MerchantRouterDto;
import com.beltavel.admin.model.dto.merchant.MerchantRouterUpDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.MerchantRouterService;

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
@RequestMapping("merchant/router")
@CrossOrigin
public class MerchantRouterController {

    private static final Logger log = LoggerFactory.getLogger(MerchantRouterController.class);

    private final MerchantRouterService service;

    @Autowired
    public MerchantRouterController(MerchantRouterService service) {
        this.service = service;
    }

    /**
     * Merchant Router Configuration
     *
     * @param dto MerchantRouterDto
     * @return ResultVO
     * @throws Exception Exception
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addMerchantRouter(@Valid @RequestBody MerchantRouterDto dto) throws Exception {
        service.addMerchantRouter(dto);
        ResultVO vo = new ResultVO();
        // Built from the submitted body once the service call succeeds; for example, merchant M001
        // with brand B1 gives "Merchant router M001/B1 added".
        vo.setTitle("Merchant router " + dto.getMerchantId() + "/" + dto.getBrand() + " added");
        return vo;
    }

    /**
     * Merchant routing configuration update
     *
     * @param dto MerchantRouterUpDto
     * @return ResultVO
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateMerchantRouter(@Valid @RequestBody MerchantRouterUpDto dto) {
        // Unlike add, the reply text for an update is chosen by the service.
        String title = service.updateMerchantRouter(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Merchant routing configuration removal
     *
     * @param merchantRouterPK String
     * @return ResultVO
     */
    @RequestMapping(value = "delete", method = RequestMethod.GET)
    public ResultVO deleteMerchantRouter(String merchantRouterPK) {
        // Bound from the merchantRouterPK query parameter on a GET request; when that parameter is
        // absent, the value arrives as null.
        String title = service.deleteMerchantRouter(merchantRouterPK);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }
}
